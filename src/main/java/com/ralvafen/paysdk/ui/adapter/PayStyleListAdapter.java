/*
 * Shows payment choices as a list of cards inflated from pay_choose_list_item. Each row shows the
 * card name, its last digits and a bank icon loaded through Volley's NetworkImageView. The
 * constructor copies the given cards; for TYPE_BINDER it also appends an extra entry named for
 * paying with a new card, which getView draws without digits or icon. The type also decides
 * whether each row shows its arrow image.
 */
package com.ralvafen.paysdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvafen.paysdk.bean.CardInfoEntity;
import com.android.volley.toolbox.NetworkImageView;
import com.ralvafen.paysdk.support.ImageHelper;
import com.ralvafen.paysdk.support.MResource;

import java.util.ArrayList;
import java.util.List;

public class PayStyleListAdapter extends BaseAdapter {

    /** 绑卡支付 */
	public static final int TYPE_BINDER = 0;
	/** 网银支付 */
	public static final int TYPE_UNBINDER = 1;
	
    /**
     * Filled once in the constructor; no method replaces its contents afterwards.
     */
    private List<CardInfoEntity> cards = new ArrayList<CardInfoEntity>();
    private Context mContext;
    private MResource mResource;
    private int type;
    private LayoutInflater mInflater;

    public PayStyleListAdapter(Context context, List<CardInfoEntity> list, int type) {
    	mContext = context;
        mResource = MResource.init(mContext);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.type = type;
        // A null list gives no card rows, though TYPE_BINDER still adds the new-card entry.
        if (list != null) {
            this.cards.addAll(list);
        }
        // The extra entry is always last. For example, 2 cards give 3 rows, with the new-card
        // entry at position 2.
        if (type == TYPE_BINDER) {
        	CardInfoEntity card = new CardInfoEntity();
        	card.setCardName("使用新卡支付");
        	cards.add(card);
        }
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public CardInfoEntity getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated against parent without attaching, so the layout's root layout params are
            // resolved for the list.
            convertView = mInflater.inflate(mResource.layout("pay_choose_list_item"), parent, false);
            holder.mImg = (NetworkImageView) convertView.findViewById(mResource.id("bankIV"));
            holder.mText = (TextView) convertView.findViewById(mResource.id("titleTv"));
            holder.arrowImg = (ImageView) convertView.findViewById(mResource.id("arrowImg"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind because rows are recycled between positions.
        if (type == TYPE_UNBINDER) {
        	holder.arrowImg.setVisibility(View.GONE);
        } else {
        	holder.arrowImg.setVisibility(View.VISIBLE);
        }
        
        CardInfoEntity card = getItem(position);
        // Only for TYPE_BINDER is the last row the added entry; for TYPE_UNBINDER the last row is
        // a real card.
        if (getCount() - 1 == position && (type == TYPE_BINDER)) {//最后一项
        	holder.mText.setText(card.getCardName());
        	// INVISIBLE rather than GONE keeps the icon's space, so the text lines up with the
        	// card rows.
        	holder.mImg.setVisibility(View.INVISIBLE);
        } else {
        	holder.mText.setText(card.getCardName() + "(" + card.getCardLast() + ")");
            holder.mImg.setVisibility(View.VISIBLE);
  
        	holder.mImg.setDefaultImageResId(mResource.drawable("pay_bank_icon"));
        	holder.mImg.setErrorImageResId(mResource.drawable("pay_bank_icon"));
        	// Volley loads the URL into the view through the loader from ImageHelper, showing
        	// pay_bank_icon as the default image and on error.
        	holder.mImg.setImageUrl(card.getBankIconUrl(), ImageHelper.getImageLoader(mContext));
        }
        return convertView;
    }

    class ViewHolder {
        NetworkImageView mImg;
        TextView mText;
        ImageView arrowImg;
    }
}
