/*
 * Builds a knowledge screen: it sets the title, fills three non-scrolling grids from ShowAdapter
 * instances that differ only in their integer argument, and wires a list whose item taps open
 * KnowledgeDetailActivity. All three grids share one click listener. The list's tap handler reads
 * the entry at the tapped position from the list field.
 */
package com.valrevan.ebao.employ;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.document.DocDetail;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.home.action.MyShowItemClickListener;
import com.valrevan.ebao.home.adapter.ShowAdapter;
import com.valrevan.ebao.ui.knowledge.KnowledgeDetailActivity;
import com.ralvafen.hosplibrary.view.MyListView;
import com.valrevan.kf.R;
import com.jl.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class KnowleageActivity extends BaseActivity {
	private BaseAdapter adapter;
	/**
	 * Backs the list's tap handler, which takes the title, content and doc id it sends on from the
	 * entry at the tapped position.
	 */
	private List<DocDetail>list=new ArrayList<DocDetail>();



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowledge);
		TextView tv_title=(TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.knowledge);

		// One listener instance is shared by all three grids below, so it handles taps from each
		// of them.
		MyShowItemClickListener itemClickListener = new MyShowItemClickListener(mContext);

		NoScrollGridView gridView = (NoScrollGridView) findViewById(R.id.knowledge_si);
        gridView.setAdapter(new ShowAdapter(mContext,127));
        gridView.setOnItemClickListener(itemClickListener);
        
        NoScrollGridView gridView2 = (NoScrollGridView) findViewById(R.id.knowledge_drug);
        gridView2.setAdapter(new ShowAdapter(mContext,143));
        gridView2.setOnItemClickListener(itemClickListener);
        
        NoScrollGridView gridView3 = (NoScrollGridView) findViewById(R.id.catalogues_medi);
        gridView3.setAdapter(new ShowAdapter(mContext,159));
        gridView3.setOnItemClickListener(itemClickListener);

		MyListView listview=(MyListView) findViewById(R.id.listview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
    				final int position, long id) {
				Intent intent = new Intent();
				intent.setClass(KnowleageActivity.this, KnowledgeDetailActivity.class);
				// The extras carry a fixed label under "tt" plus the tapped entry's title, content
				// and doc_ss_id. Position indexes straight into list, so list must hold the
				// entries the view shows, in the same order.
				intent.putExtra("tt", "知识");
				intent.putExtra("title", list.get(position).getTitle());
				intent.putExtra("content", list.get(position).getContent());
				intent.putExtra("docSsId", list.get(position).getDoc_ss_id());
				startActivity(intent);
			}
		});
	}
}
