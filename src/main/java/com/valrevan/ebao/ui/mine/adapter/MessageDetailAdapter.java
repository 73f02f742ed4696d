/*
 * Adapter for a list of pushed messages with an edit mode that shows a checkbox on each row.
 * mCheckMap holds one flag per row position. setData resets every flag to false, setCheckPosition
 * toggles one flag, and setCheckAll sets them all. After each of these the listener learns whether
 * every row is checked and how many are. getView binds the title, content, an optional image, a
 * formatted send time and the read color, and shows the checkbox only in edit mode.
 */
package com.valrevan.ebao.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.app.vo.message.TmMsgInfo;
import com.valrevan.ebao.ui.util.ImageDisplayHelper;
import com.valrevan.kf.R;
import com.jl.logger.Logger2;
import com.jl.util.DateFormatUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 推送消息详情适配器
 * 
 */
public class MessageDetailAdapter extends BaseAdapter {

	/**
	 * Keyed by row position, not by message; setData rebuilds it with keys 0 to size-1 so the
	 * positions line up with mTmMsgInfos.
	 */
	private HashMap<Integer, Boolean> mCheckMap = new HashMap<Integer, Boolean>();

	private Context mContext;

	private ArrayList<TmMsgInfo> mTmMsgInfos = new ArrayList<TmMsgInfo>();

	private boolean isEdit = false;

	private OnMessageCheckListener messageCheckListener;

	/**
	 * Title color for messages whose read flag is "1", loaded from the message_not_read_color
	 * resource; black noReadColor is used for any other flag.
	 */
	private int hadReadColor;
	private int noReadColor;

	public MessageDetailAdapter(Context context) {
		this.mContext = context;

		hadReadColor = mContext.getResources().getColor(
				R.color.message_not_read_color);
		noReadColor = mContext.getResources().getColor(R.color.black);
	}

	/**
	 * 选择单个消息
	 * 
	 * @param index
	 */
	public void setCheckPosition(int index) {
		// A missing or false entry becomes true and a true entry becomes false. For example,
		// unchecked index 3 becomes checked and the count sent to the listener rises by one.
		if (mCheckMap.get(index) != null && mCheckMap.get(index)) {
			mCheckMap.put(index, false);
		} else {
			mCheckMap.put(index, true);
		}

		isCheckAll();

		notifyDataSetChanged();
	}

	private void isCheckAll() {
		// Counts the true entries and compares that count with the list size. With an empty list
		// both are 0, so the listener receives true with count 0.
		int dataSize = mTmMsgInfos.size();
		int i = 0;
		Iterator iter = mCheckMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Boolean o = (Boolean) entry.getValue();
			if (null != o && o)
				i++;
		}

		Logger2.debug("===dataSize==" + dataSize + "===i===" + i);

		if (messageCheckListener != null) {
			if (dataSize == i) {
				// 全选
				messageCheckListener.onCheckMessage(true, i);
			} else {
				messageCheckListener.onCheckMessage(false, i);
			}
		}
	}

	/**
	 * true:全选 false:全不选
	 * 
	 * @param isCheckAll
	 */
	public void setCheckAll(boolean isCheckAll) {
		if (isCheckAll) {
			// 全选
			for (Map.Entry<Integer, Boolean> entry : mCheckMap.entrySet()) {
				entry.setValue(true);
			}

			if (messageCheckListener != null) {
				messageCheckListener.onCheckMessage(isCheckAll,
						mTmMsgInfos.size());
			}

		} else {
			// 全不选
			for (Map.Entry<Integer, Boolean> entry : mCheckMap.entrySet()) {
				entry.setValue(false);
			}

			if (messageCheckListener != null) {
				messageCheckListener.onCheckMessage(isCheckAll, 0);
			}
		}

		notifyDataSetChanged();
	}

	public void setOnMessageCheckListener(OnMessageCheckListener listener) {
		this.messageCheckListener = listener;
	}

	/**
	 * 设置编辑状态
	 * 
	 * @param isEdit
	 */
	public void setIsEdit(boolean isEdit) {
		this.isEdit = isEdit;
		notifyDataSetChanged();
	}

	/** 设置数据 */
	public void setData(ArrayList<TmMsgInfo> list) {
		// Copies the elements into the adapter's own list, so later adds or removes on the passed
		// list don't show up here.
		mTmMsgInfos.clear();
		mTmMsgInfos.addAll(list);
		// Drops the old flags because the positions now refer to different messages.
		mCheckMap.clear();
		setDefaultCheckMapValue();
		notifyDataSetChanged();

		// Runs after the reset, so the listener gets count 0 and gets true only when the list is
		// empty.
		isCheckAll();
	}
	
	/**
	 * 集合初始化默认都未选择
	 */
	private void setDefaultCheckMapValue(){
		int size = mTmMsgInfos.size();
		for(int i =0 ; i < size; i++){
			mCheckMap.put(i, false);
		}
	}

	/** 获取数据 */
	public ArrayList<TmMsgInfo> getAllData() {
		// Returns the adapter's own list, not a copy; a caller's edits change what the list shows
		// after the next refresh.
		return mTmMsgInfos;
	}

	/** 获取选择状态的集合 */
	public HashMap<Integer, Boolean> getCheckMap() {
		// Returns the live map, so a caller's change alters the check state directly.
		return mCheckMap;
	}

	@Override
	public int getCount() {
		return mTmMsgInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mTmMsgInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Caches the five child views on the row through setTag so a recycled row skips
		// findViewById.
		class ViewHolder {
			CheckBox checkBox;
			TextView titleView;
			TextView timeView;
			ImageView imageView;
			TextView contentView;
		}

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.adapter_message_detail, null);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.message_detail_is_check);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.message_detail_title);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.message_detail_time);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.message_detail_img);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.message_detail_content);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TmMsgInfo msgInfo = mTmMsgInfos.get(position);

		holder.titleView.setText(msgInfo.getTitle());

		holder.contentView.setText(msgInfo.getContent());

		// 图片id
		if (!TextUtils.isEmpty(msgInfo.getImage_id())) {
			// Shows the image view and loads it asynchronously from a URL built from the id; with
			// no id the view is hidden.
			holder.imageView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(
					ImageDisplayHelper.buildImageUrl(msgInfo.getImage_id()),
					holder.imageView);
		} else {
			holder.imageView.setVisibility(View.GONE);
		}

		// 消息日期
		try {
			// Parses sendTime as a long; a value that fails to parse falls into the catch, which
			// clears the time text.
			long msgTime = Long.valueOf(msgInfo.getSendTime());
			if (DateFormatUtil.isToday(msgInfo.getSendTime())) {
				// 今天显示 小时:分钟
				holder.timeView.setText(DateFormatUtil.format(msgTime, "HH:mm"));
			} else if (DateFormatUtil.isYesterday(msgInfo.getSendTime())) {
				// 昨天显示 月-日
				holder.timeView.setText(DateFormatUtil.format(msgTime, "MM-dd"));
			} else {
				// 之前返回 年月日
				holder.timeView.setText(DateFormatUtil.format(msgTime, "yyyy-MM-dd"));
			}
		} catch (Exception e) {
			holder.timeView.setText("");
		}

		// Rows are recycled, so both branches set the checkbox visibility and check state on every
		// bind.
		if (isEdit) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		// Writing the flag back gives every displayed position its own explicit entry, even one
		// that was never set.
		if (mCheckMap.get(position) != null && mCheckMap.get(position)) {
			// 目前选择状态
			mCheckMap.put(position, true);
			holder.checkBox.setChecked(true);
		} else {
			mCheckMap.put(position, false);
			holder.checkBox.setChecked(false);
		}

		if (msgInfo.getRead_flag().equals("1")) {
			holder.titleView.setTextColor(hadReadColor);
		} else {
			holder.titleView.setTextColor(noReadColor);
		}
		return convertView;
	}
}
