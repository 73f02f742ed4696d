/*
 * Lists the cards passed in the "cards" argument inside a dialog and reports the user's choice to
 * the host activity through OnUnBindListClickListener. The host is cast in onAttach and the list
 * is read in onCreate. onCreateView builds the title bar, back button and list, backed by
 * PayStyleListAdapter. A back tap logs an event, notifies the host and dismisses. An item tap logs
 * an event and passes that card's bind id while the dialog stays open.
 */
package com.ralvafen.paysdk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvafen.paysdk.bean.CardInfoEntity;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.ui.adapter.PayStyleListAdapter;

import java.util.List;

public class UnBinderListFragment extends SDKDialogFragment implements
        AdapterView.OnItemClickListener {
    private ListView listView;
    private PayStyleListAdapter adapter;
    private LinearLayout layout;
    private List<CardInfoEntity> cards;
    private OnUnBindListClickListener listener;
    
    public interface OnUnBindListClickListener {
        public void OnUnBindListItemClick(String bindId);
        public void OnUnBindListBack();
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Unchecked cast: a host that does not implement the interface throws ClassCastException
        // at attach time.
        listener = (OnUnBindListClickListener) activity;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, cards stays null and that null goes on to the adapter.
        if (bundle != null) {
            // The list must be stored as a Serializable under "cards"; the element type is not
            // checked here.
            cards = (List<CardInfoEntity>) bundle.getSerializable("cards");
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(mResource.layout("pay_cdialog"), null);
        ((TextView) view.findViewById(mResource
                .id("pay_dialog_title"))).setText("选择要解绑的银行卡");
        view.findViewById(mResource.id("pay_imgBtn_left"))
                .setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        // Logs the event and tells the host before dismissing, so the host can
                        // react first.
                        EBaoPayApi.getApi().onEvent(activity, "Pay_JK_1_001");
                        listener.OnUnBindListBack();
                        dismiss();
                    }
                });
        // The right title button is hidden; back is the only action in the title bar.
        view.findViewById(mResource.id("pay_imgBtn_right")).setVisibility(View.GONE);
        
        layout = (LinearLayout) view.findViewById(mResource
                .id("layout"));
        listView = (ListView) view.findViewById(mResource
                .id("listView"));
        adapter = new PayStyleListAdapter(activity, cards, 1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return view;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        EBaoPayApi.getApi().onEvent(activity, "Pay_JK_1_002");
        // The clicked position maps to the adapter's item, and its bind id goes to the host; the
        // dialog is not dismissed here.
        listener.OnUnBindListItemClick(adapter.getItem(position).getBindId());
    }
    
}
