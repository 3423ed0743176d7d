/*
 * Builds the service menu view, where four rows each start their own activity: nearby shops,
 * SskdfwActivity, parcels and cleaning. The view is inflated once and kept in v, then detached
 * from its old parent before it is returned, so the fragment can show the same view again.
 */
package com.zaldelio.jujuxiasj.serves;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.serves.fjsj.FjsjActivity;

public class ServesFragment extends Fragment {
	private RelativeLayout rl_kuaidi;
	private View v;
	private RelativeLayout rl_service_fjsj;
	private RelativeLayout rl_sskd_dd;
	private RelativeLayout rl_baojie;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view and listeners are set up only on the first call; later calls reuse v.
		if (v == null) {
			v = inflater.inflate(R.layout.fragment_service, null);
			rl_kuaidi = (RelativeLayout) v.findViewById(R.id.ll_service_kuaidi);
			rl_sskd_dd = (RelativeLayout) v.findViewById(R.id.rl_sskd_dd);
			rl_baojie = (RelativeLayout) v.findViewById(R.id.rl_service_baojie);
			rl_service_fjsj = (RelativeLayout) v.findViewById(R.id.rl_service_fjsj);
			rl_service_fjsj.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getActivity(), FjsjActivity.class);
					startActivity(intent);
				}
			});
			rl_sskd_dd.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getActivity(),
							SskdfwActivity.class);
					startActivity(intent);
				}
			});
			rl_kuaidi.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getActivity(),
							KuaiDiActivity.class);
					startActivity(intent);
				}
			});
			rl_baojie.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getActivity(),
							JiaZhengBaoJieActivity.class);
					startActivity(intent);
				}
			});
		}
		// A view that still has a parent cannot be added to the new container. Removing it first
		// avoids the IllegalStateException that adding it would throw.
		ViewGroup parent = (ViewGroup) v.getParent();
		if (parent != null) {
			parent.removeView(v);
		}
		return v;
	}
}
