/*
 * Builds the item part of a receipt as plain text in fixed columns. It writes a header row, then
 * for each group an optional title line and one row per item. Each row is padded with spaces to 32
 * columns by counting display width.
 */
package com.zaldelio.jujuxiasj.common;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 小票排版: 58mm 打印纸一行 32 列, 汉字占 2 列.
 */
public class BluetoothPrintFormatUtil {
	// 名称 18 列 + 数量 6 列 + 价格 8 列 = 32 列
	private static final int NAME_WIDTH = 18;
	private static final int NUM_WIDTH = 6;
	private static final int PRICE_WIDTH = 8;

	/**
	 * 商品列表: key 为分组标题 (空则不打印), value 为 "名称$数量$价格".
	 */
	public static String printMenuMSG(LinkedHashMap<String, LinkedList<String>> menuMsgMap) {
		StringBuilder sb = new StringBuilder(row("商品", "数量", "价格"));
		for (Map.Entry<String, LinkedList<String>> entry : menuMsgMap.entrySet()) {
			if (entry.getKey().length() > 0) {
				sb.append(entry.getKey()).append("\n");
			}
			for (String menu : entry.getValue()) {
				// The -1 limit keeps trailing empty fields, so "tea$2$" still yields three parts,
				// with an empty price.
				String[] item = menu.split("\\$", -1);
				sb.append(row(item[0], item[1], item[2]));
			}
		}
		return sb.toString();
	}

	// 名称放不下时独占一行, 数量和价格另起一行右对齐
	private static String row(String name, String num, String price) {
		StringBuilder sb = new StringBuilder(name);
		if (width(name) < NAME_WIDTH) {
			pad(sb, NAME_WIDTH - width(name));
		} else {
			sb.append("\n");
			pad(sb, NAME_WIDTH);
		}
		// Number and price are right-aligned: num "2" gets 5 spaces and price "3.50" gets 4,
		// filling 18 + 6 + 8 columns.
		pad(sb, NUM_WIDTH - width(num));
		sb.append(num);
		pad(sb, PRICE_WIDTH - width(price));
		return sb.append(price).append("\n").toString();
	}

	private static int width(String s) {
		int w = 0;
		for (int i = 0; i < s.length(); i++) {
			w += s.charAt(i) < 0x80 ? 1 : 2;
		}
		return w;
	}

	private static void pad(StringBuilder sb, int n) {
		for (int i = 0; i < n; i++) {
			sb.append(' ');
		}
	}
}
