/*
 * Dialog that lets the user pick one of the bound cards, add a new card or unbind. newInstance
 * stores the card list as a Serializable argument, onCreate reads it back, and onCreateView passes
 * it to a PayStyleListAdapter. Each choice goes to the host activity through
 * OnChooseDialogListener, and each action also reports an event through EBaoPayApi.
 */
package com.ralvafen.paysdk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralvafen.paysdk.bean.CardInfoEntity;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.ui.adapter.PayStyleListAdapter;

import java.io.Serializable;
import java.util.List;

public class ChooseDialogFragment extends SDKDialogFragment {

    private List<CardInfoEntity> cards;
    private ListView listView;
    OnChooseDialogListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (OnChooseDialogListener) activity;

    }

    /**
     * The cast requires a list class that is Serializable, such as ArrayList; any other list
     * throws ClassCastException here.
     */
    public static ChooseDialogFragment newInstance(List<CardInfoEntity> cards) {
        ChooseDialogFragment fragment = new ChooseDialogFragment();
        Bundle arg = new Bundle();
        arg.putSerializable("cards", (Serializable) cards);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            cards = (List<CardInfoEntity>) arg.getSerializable("cards");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = (View) inflater.inflate(mResource.layout("pay_cdialog"),
                null);
        view.findViewById(mResource.id("pay_imgBtn_left")).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The left button only closes the dialog and reports the event.
                        dismiss();
                        EBaoPayApi.getApi().onEvent(activity,
                                "Pay_SY_1_001_01");
                    }
                });
        view.findViewById(mResource.id("pay_imgBtn_right")).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the host is asked to unbind.
                        dismiss();
                        listener.onUnBinder();
                        EBaoPayApi.getApi().onEvent(activity,
                                "Pay_SY_1_001_02");
                    }
                });
        listView = (ListView) view.findViewById(mResource.id("listView"));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The last row is treated as the add-new-card entry. With three rows, position 2
                // calls onNewBind and leaves the dialog open, while positions 0 and 1 close it and
                // pass that card's bind id.
                if (parent.getCount() - 1 == position) {// 点击的是新绑一张
                    listener.onNewBind();
                    EBaoPayApi.getApi().onEvent(activity,
                            "Pay_SY_1_001_04");
                } else {
                    dismiss();
                    CardInfoEntity card = (CardInfoEntity) parent
                            .getAdapter().getItem(position);
                    listener.onChoosed(card.getBindId());
                    EBaoPayApi.getApi().onEvent(activity,
                            "Pay_SY_1_001_03");
                }
            }
        });
        listView.setAdapter(new PayStyleListAdapter(activity, cards, 0));
        return view;
    }

    /**
     * The host activity implements this; the cast in onAttach throws ClassCastException if it does
     * not.
     */
    public interface OnChooseDialogListener {
        public void onChoosed(String bindId);

        public void onNewBind();

        public void onUnBinder();
    }

}
