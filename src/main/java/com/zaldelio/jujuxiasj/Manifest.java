package com.zaldelio.jujuxiasj;

/** 自动生成 **/
public final class Manifest {
    public static final class permission {
        public static final String jujuxiasj = "getui.permission.GetuiService.com.hbqh.jujuxiasj";
    }
}
