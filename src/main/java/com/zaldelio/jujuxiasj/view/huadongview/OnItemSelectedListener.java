/*
 * Single-method callback interface that hands each implementer an int position.
 */
package com.zaldelio.jujuxiasj.view.huadongview;

public interface OnItemSelectedListener {
	
	public void onItemSelected(int position);

}
