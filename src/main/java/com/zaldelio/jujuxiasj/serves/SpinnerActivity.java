/*
 * Fills a spinner with names fetched over HTTP. onCreate binds the spinner, starts GetDataTask and
 * then sets the selection listener. The task's doInBackground calls httpGetData off the main
 * thread. Its onPostExecute parses the JSON reply, collects each data entry's name into strs and
 * sets an adapter built over that same list. The listener reads strs by spinner position, so it
 * relies on strs and the adapter sharing one order.
 */
package com.zaldelio.jujuxiasj.serves;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.BaseActivity;
import com.zaldelio.jujuxiasj.common.HttpGetJsonData;
import com.zaldelio.jujuxiasj.common.LoadViewTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpinnerActivity extends BaseActivity{
	private Spinner spinner;
	/**
	 * Names shown in the spinner, in reply order. The list is created in onPostExecute and shared
	 * with the selection listener, which indexes it by spinner position.
	 */
	private List<String> strs;
	private Map<String, String> userMap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_kuaidi);

		spinner = (Spinner) findViewById(R.id.sp_dialog_kuaidi);
		// The task starts before the listener is set, and the list is filled only later, when the
		// task delivers its result.
		GetDataTask getDataTask = new GetDataTask(this, false);
		getDataTask.execute();
		
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
            public void onItemSelected(AdapterView<?> parent, View arg1,
                    int position, long arg3) {
				// Position indexes strs directly because the adapter is built over this same list.
				String wuliu = strs.get(position);
				System.out.println("王磊     "+wuliu);
            }

			@Override
            public void onNothingSelected(AdapterView<?> parent) {}
		});

	}
	
	private class GetDataTask extends LoadViewTask{
		public GetDataTask(Context context, boolean isShowDialog) {
	        super(context, isShowDialog);
	    }

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	    }

	    @Override
	    protected Object doInBackground(Object... params) {
	    	return httpGetData();
	    }

		@Override
	    protected void onPostExecute(Object result) {
	        super.onPostExecute(result);
	        String mStringData = (String) result;
	        JSONObject jsonObject = null;
			System.out.println("wanglei 得到的json"+mStringData);
			// A null reply ends here and leaves the spinner untouched.
			if (mStringData == null) return;
	        try {
	        	jsonObject = new JSONObject(mStringData);
	        	// Only a code equal to the literal "0000" fills the spinner; any other code leaves
	        	// it as it was. A missing code or data key throws JSONException, which is caught
	        	// below.
	        	if ("0000".equals(jsonObject.getString("code"))) {
	        		JSONArray jsonArray = jsonObject.getJSONArray("data");
	        		JSONObject mJsonObject;
	        		System.out.println("王磊    "+jsonObject.getJSONArray("data"));
		        	// A fresh list is built on each successful reply, so no earlier names are
		        	// kept. For example, data [{name:A},{name:B}] gives strs [A, B].
		        	strs = new ArrayList<String>();
	        		for(int i=0;i<jsonArray.length();i++){
	        			mJsonObject = jsonArray.getJSONObject(i);
	        			strs.add(mJsonObject.getString("name"));
	        		}
	        		// Each row is inflated from layout_spinner_item, and the name is put into
	        		// tv_spinner_item's text view tv_sp_item.
	        		ArrayAdapter<String> adapter = new ArrayAdapter<String>(SpinnerActivity.this, R.layout.layout_spinner_item,R.id.tv_sp_item,strs);
	  	  			  spinner.setAdapter(adapter);
					}
	        } catch (JSONException e) {
	        	e.printStackTrace();
	        }
	    }
	}
	
	/**
	 * Runs on the task's background thread. It performs a GET with a null parameter map and
	 * returns the raw body, which onPostExecute checks for null.
	 */
	private String httpGetData(){
		HttpGetJsonData mGetJsonData = null;
		mGetJsonData = new HttpGetJsonData(SpinnerActivity.this, null, "https://open.courier-shop.example/api/express/gs");
		String mDataString = mGetJsonData.mHttpGetData();
		System.out.println("wanglei   得到的json"+mDataString);
		return mDataString;
	}
	
}
