/*
 * Shows a list of category items as rows holding the add time and the category name, and hands
 * each long press on a row's name area to the Handler given by the owner. The constructor turns a
 * null list into an empty one, so addAll and clear always have a list to work on. addAll appends
 * and redraws. clear only empties the list, so the rows change on screen after the next refresh or
 * addAll. A long press sends a Message with what 0, arg1 set to the row position, and a Bundle
 * that holds the position under "djid" and the item under "category".
 */
package com.zaldelio.jujuxiasj.me.fjsj;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldelio.jujuxiasj.R;
import com.zaldelio.jujuxiasj.common.Xutils;

import java.util.ArrayList;
import java.util.List;

/***商品分类列表适配器，分类数据由构造方法传入*/
public class TjflAdapter extends BaseAdapter {
    private List<category> categoryList; //分类实体类集合对象
    private Context context;//上下文
    private Handler mHandle = null;

    /**
     * The given list is kept as is, not copied, so addAll and clear also change the caller's list.
     */
    public TjflAdapter(Context context, List<category> categoryList, Handler mHandle) {
        if (categoryList == null) {
            this.categoryList = new ArrayList<category>();
        } else {
            this.categoryList = categoryList;
        }
        this.context = context;
        this.mHandle = mHandle;
    }



    @Override
    public int getCount() {

        return categoryList != null ? categoryList.size() : 0;
    }

    @Override
    public category getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A view is inflated and its child views looked up only when no recycled view is offered.
        // Recycled rows take their holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_spfl, null);
            holder.tv_tjsj = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.ll_name = (LinearLayout) convertView.findViewById(R.id.ll_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        category data = getItem(position);
        // If the item is null or its toString is empty, a recycled row keeps the texts it showed
        // before.
        if (data != null && data.toString().length() > 0) {
            holder.tv_tjsj.setText(data.getCAddTime());
            //设置标题
            holder.tv_name.setText(data.getCtype());

        }
        // The listener is set on every bind, not only when the row is created, so a recycled row
        // reports its current position and item.
        holder.ll_name.setOnLongClickListener(new MOnLongClickListener(data,position));

        return convertView;
    }
    /**
     * 用于添加加载到的数据
     */
    public void addAll(List<category> categoryList) {
        if (categoryList != null) {
            this.categoryList.addAll(categoryList);
            this.notifyDataSetChanged();
        }
    }
    /**
     * 用于清空原有的分类数据
     **/
    public void clear() {
        // This does not call notifyDataSetChanged.
        if (categoryList != null) {
            categoryList.clear();
        }
    }
    /**
     * 当前Activity调用onDestory时执行
     */
    public void onDestroy() {
        Xutils.bmpUtils.clearCache();
    }

    // 分类条目对应的类
    class ViewHolder {
        TextView tv_tjsj;
        TextView tv_name;
        LinearLayout ll_name;

    }

    /**
     * The long-press listener captures the item and position at bind time and reports them through
     * the owner's Handler. That Handler must not be null, because sendMessage is called on it
     * directly.
     */
    class MOnLongClickListener implements View.OnLongClickListener {

        private category category = null;
        private int position = 0;

        public MOnLongClickListener(category category,int position){
            this.category = category;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            Message msg = new Message();
            msg.what = 0;
            Bundle bundle = new Bundle();
            bundle.putInt("djid", position);
            bundle.putSerializable("category", category);
            msg.setData(bundle);
            msg.arg1 = position;
            mHandle.sendMessage(msg);
            // Returning false means the long press is not consumed, so the view still treats it as
            // unhandled.
            return false;
        }

    }
}
