#!/usr/bin/env bash
# Makes the backend stand-in's certificate (its SAN names every host in stubs/hosts) and a trust store holding it.
set -e
out=${1:-target}
mkdir -p "$out"
[ -f "$out/stub-trust.jks" ] && exit 0
san=$(grep -v '^#' "$(dirname "$0")/hosts" | awk '{printf "dns:%s,", $2}')ip:127.0.0.1
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
  -ext "SAN=$san" -keystore "$out/stub-server.jks" -storepass changeit -keypass changeit -noprompt
keytool -exportcert -alias stub -keystore "$out/stub-server.jks" -storepass changeit -file "$out/stub.cer"
keytool -importcert -alias stub -file "$out/stub.cer" -keystore "$out/stub-trust.jks" -storepass changeit -noprompt
