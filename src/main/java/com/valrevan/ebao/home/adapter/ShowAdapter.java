/*
 * Fills a grid of icon-and-label tiles from a preset chosen by an integer code. The constructor
 * stores the code, loads that code's preset and picks a tile height. Every load path (preset,
 * setData, addData) then pads the list with blank placeholders to a multiple of four, except for
 * three exempt codes. getView inflates a layout chosen by the same code, hides placeholders, fixes
 * the tile height and gives each tile view its item's id, so click handling can tell tiles apart
 * by view id.
 */
package com.valrevan.ebao.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.kf.R;

import java.util.ArrayList;

/**
 * 用于展示有图标的事项列表
 */
public class ShowAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Holds real items followed by any padding placeholders; getCount and getView read this list
     * directly.
     */
    private ArrayList<ShowItem> mDefaultShow = new ArrayList<ShowItem>();//传入的数据
    /**
     * Height in pixels applied to every tile in getView.
     */
    private int mGvHeight; //item的高度
    /**
     * Chooses the preset in loadDefaultShow, the row layout in getView, the tile height and
     * whether padding is added; it is set only in the constructor.
     */
    private int what = 0;

    public ShowAdapter(Context context, int what) {
        // Must be assigned before loadDefaultShow, because both the preset switch and
        // addRemainItem read it.
        this.what = what;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadDefaultShow();
        // Integer.MAX_VALUE selects the smaller dimension and every other code the regular one;
        // getDimension returns a float pixel value that is truncated by the cast.
        if (what == Integer.MAX_VALUE) {
            mGvHeight = (int) context.getResources().getDimension(R.dimen.show_grid_item_width_small);
        } else {
            mGvHeight = (int) context.getResources().getDimension(R.dimen.show_grid_item_width);
        }
    }

    /**
     * Clears the list, adds the preset for the current code, then pads it. A code with no case
     * leaves the list empty, and an empty list gets no placeholders.
     */
    public void loadDefaultShow() {
        mDefaultShow.clear();
        switch (what) {
            // Code 47 is exempt from padding in addRemainItem, so this list is shown exactly as
            // built.
            case 47:
                mDefaultShow.add(new ShowItem(R.drawable.service_calculator, "社保计算器\n ", R.id.item_hall_insurance_compute));
                mDefaultShow.add(new ShowItem(R.drawable.service_work, "找工作\n ", R.id.item_hall_employee_service));
                mDefaultShow.add(new ShowItem(R.drawable.img_kownleage, "知识\n", R.id.item_main_three_yiliaoyibao_month));
                mDefaultShow.add(new ShowItem(R.drawable.service_loan,"个人贷款\n信息查询",16777256));
                mDefaultShow.add(new ShowItem(R.drawable.service_mechanism, "找经办机构", R.id.item_hall_medicine_dictionary));
                mDefaultShow.add(new ShowItem(R.drawable.index_zyd, "找医院", R.id.item_hall_find_hospital));
                mDefaultShow.add(new ShowItem(R.drawable.index_zsqyy, "找社区医院", R.id.item_hall_find_register_hospital));
                mDefaultShow.add(new ShowItem(R.drawable.index_zyd, "找药店", R.id.item_hall_find_drug_store));

                break;

            // 首页上方的业务导航
            case 51:
                mDefaultShow.add(new ShowItem(R.drawable.zsyy, "掌上医院", R.id.item_hall_live_query));
                mDefaultShow.add(new ShowItem(R.drawable.zsyd, "掌上药店", R.id.item_hall_buy_medicine));
                break;
            // 首页下方的业务导航
            case 15:
                mDefaultShow.add(new ShowItem(R.drawable.new_ka, "电子社保卡", R.id.item_hall_base_insurance));
                mDefaultShow.add(new ShowItem(R.drawable.new_ren, "养老资格认证", R.id.item_main_three_buxu_fast));
                mDefaultShow.add(new ShowItem(R.drawable.rm_zsyy, "掌上医院", R.id.item_hall_live_query));
                mDefaultShow.add(new ShowItem(R.drawable.rm_zsyd, "掌上药店", R.id.item_hall_buy_medicine));
                break;

            // Five entries give 5 % 4 = 1, so addRemainItem appends three placeholders and the
            // grid shows eight tiles.
            case 64: //医保查询

                mDefaultShow.add(new ShowItem(R.drawable.jbxxcx, "基本信息 ", R.id.item_hall_base_ee));
                mDefaultShow.add(new ShowItem(R.drawable.ybzhcx, "医保个人账户\n查询", R.id.item_hall_balance_apply));
                mDefaultShow.add(new ShowItem(R.drawable.ndfytj, "个人年度费用\n统计", R.id.item_hall_treat_cost_statistics));
                mDefaultShow.add(new ShowItem(R.drawable.jsdjd, "历史结算单\n查询", R.id.item_hall_treat_analyse));
                mDefaultShow.add(new ShowItem(R.drawable.manbingshenpi, "慢病审批查询", 16777274));
                break;

            case 65:
                mDefaultShow.add(new ShowItem(R.drawable.ic_yanglaocx, "生育津贴查询\n ", R.id.item_hall_birth_leave));
                mDefaultShow.add(new ShowItem(R.drawable.ic_yanglaolq, "生育医疗费用\n报销查询", R.id.item_hall_maternity_medical));
                break;
            case 66:
                mDefaultShow.add(new ShowItem(R.drawable.ybzhcx, "医保个人账户\n查询", R.id.item_hall_balance_apply));
                mDefaultShow.add(new ShowItem(R.drawable.jsdjd, "历史结算单\n查询", R.id.item_hall_treat_analyse));
                mDefaultShow.add(new ShowItem(R.drawable.ndfytj, "个人年度费用\n统计", R.id.item_hall_treat_cost_statistics));

                break;
            case 67:
                mDefaultShow.add(new ShowItem(R.drawable.sybxcx, "生育津贴查询\n ", R.id.item_hall_birth_leave));
                mDefaultShow.add(new ShowItem(R.drawable.ic_shengyu_bxcx, "生育医疗费用\n报销查询", R.id.item_hall_maternity_medical));
                break;
            case 69:
                mDefaultShow.add(new ShowItem(R.drawable.work_injury_icon, "工伤保险待遇\n查询", R.id.item_hall_injury_insurance));
                mDefaultShow.add(new ShowItem(R.drawable.function_injury_backups, "工伤备案\n ", 16777217));
                break;
            case 95:
                mDefaultShow.add(new ShowItem(R.drawable.query_icon_progress, "个人办（补）卡\n进度查询", R.id.item_hall_identifier_all_search));
                mDefaultShow.add(new ShowItem(R.drawable.query_icon_state, "社保卡状态查询\n ", R.id.item_hall_identifier_event_search));
                break;
            case 79:
                mDefaultShow.add(new ShowItem(R.drawable.query_icon_position, "电子社保卡", R.id.item_hall_base_insurance));
                mDefaultShow.add(new ShowItem(R.drawable.query_icon_jobfair, "找医院", R.id.item_hall_find_hospital));
                mDefaultShow.add(new ShowItem(R.drawable.index_zyd, "找药店", R.id.item_hall_find_drug_store));
                mDefaultShow.add(new ShowItem(R.drawable.service_mechanism, "找机构", R.id.item_hall_medicine_dictionary));
                break;

            case 127: // 常见问题
                mDefaultShow.add(new ShowItem(R.drawable.zs_bszn, "办事指南", R.id.item_hall_tuijian));
                mDefaultShow.add(new ShowItem(R.drawable.zs_wtjd, "问题解答", R.id.item_hall_xinpin));
                mDefaultShow.add(new ShowItem(R.drawable.zs_fwck, "服务窗口", R.id.item_hall_fufan));
                break;
            case 143: // 常识
                mDefaultShow.add(new ShowItem(R.drawable.knowledge_drug, "药品知识", R.id.item_jibingfenlei));
                mDefaultShow.add(new ShowItem(R.drawable.knowledge_basic, "疾病知识", R.id.item_buweifenlei));
                mDefaultShow.add(new ShowItem(R.drawable.knowledge_help_check, "检查知识", R.id.item_biaoqianfenlei));
                break;

            case 159: // 目录
                mDefaultShow.add(new ShowItem(R.drawable.knowledge_medicinal, "药品目录", R.id.item_health_pro_drug));
                mDefaultShow.add(new ShowItem(R.drawable.knowledge_diagnosis, "诊疗目录", R.id.item_health_national_drug));
                mDefaultShow.add(new ShowItem(R.drawable.knowledge_material, "医疗服务设施", R.id.item_health_self_drug));
                break;
            case 319:
                mDefaultShow.add(new ShowItem(R.drawable.fw_tjyy, "健康体检", R.id.item_main_three_tiao_jijin));
                break;
            case 16777264:
                mDefaultShow.add(new ShowItem(R.drawable.xiaoyusan, "保险服务\n(小雨伞)", R.id.item_hall_life_insurance));
                mDefaultShow.add(new ShowItem(R.drawable.img_unlock, "开锁", R.id.item_hall_egg_unlock));
                mDefaultShow.add(new ShowItem(R.drawable.taipingyang, "保险服务\n(太平洋)", R.id.item_hall_chech_tk));
                mDefaultShow.add(new ShowItem(R.drawable.img_waiting, "敬请期待", 16777267));
                break;
            case 303:
                mDefaultShow.add(new ShowItem(R.drawable.xiaoyusan, "保险服务\n(小雨伞)", R.id.item_hall_life_insurance));
                mDefaultShow.add(new ShowItem(R.drawable.taipingyang, "保险服务\n(太平洋)", R.id.item_hall_chech_tk));
                break;
            // Codes 70 and 255 share the same two entries; two entries are padded with two
            // placeholders to make four.
            case 70:
            case 255:
                mDefaultShow.add(new ShowItem(R.drawable.human_icon_personalloan, "村医认证", R.id.item_hall_si_statement));
                mDefaultShow.add(new ShowItem(R.drawable.human_icon_publicityloan, "委托够药", R.id.item_hall_si_statement_rl));

                break;
            case 111:
                mDefaultShow.add(new ShowItem(R.drawable.human_icon_register, "医保知识", 16777271));
                mDefaultShow.add(new ShowItem(R.drawable.yibaomulu, "医保目录", 16777271));
                mDefaultShow.add(new ShowItem(R.drawable.yixuezhishi, "医学知识", 16777271));
                break;
            // A single entry leaves 1 % 4 = 1, so three placeholders follow it to complete the
            // row.
            case 271://考试查询
                mDefaultShow.add(new ShowItem(R.drawable.icon_exam_query, "职称证书\n邮寄服务", 271));
                break;

            case 287: //手机锁功能
                mDefaultShow.add(new ShowItem(R.drawable.img_unlock, "开锁", R.id.item_hall_egg_unlock));

                break;

			 // Ten entries leave 10 % 4 = 2, so two placeholders are appended, giving twelve
			 // tiles.
			 case 335:
				mDefaultShow.add(new ShowItem(R.drawable.grjbxxcx, "个人基本信息\n查询", 16777315));
				mDefaultShow.add(new ShowItem(R.drawable.grcbxxcx, "个人参保信息\n查询", 16777316));
				mDefaultShow.add(new ShowItem(R.drawable.grxxbgcx, "个人变更信息\n查询", 16777317));
				mDefaultShow.add(new ShowItem(R.drawable.grjfxxcx, "个人缴费信息\n查询", 16777318));
		         mDefaultShow.add(new ShowItem(R.drawable.ylspxxcx, "医疗审批信息\n查询", 16777319));
				mDefaultShow.add(new ShowItem(R.drawable.ylzhbgxxcx, "医疗账户变更信息\n查询", 16777321));
				mDefaultShow.add(new ShowItem(R.drawable.ylzhxxcx, "医疗账户信息\n查询", 16777320));
				mDefaultShow.add(new ShowItem(R.drawable.yljsxxcx, "医疗结算信息\n查询", 16777322));
				mDefaultShow.add(new ShowItem(R.drawable.xsdyxxcx, "享受待遇信息\n查询", 16777323));
				mDefaultShow.add(new ShowItem(R.drawable.cbxxcx, "参保单位信息\n查询", 16777324));
				break;
            // Any other code leaves the list empty, including 31 and Integer.MAX_VALUE, whose
            // items can come only from setData or addData.
            default:
        }
        // Runs after every case, so padding always matches the count of the preset just loaded.
        addRemainItem(mDefaultShow.size());
    }

    /**
     * Replaces the whole list, including earlier placeholders, then pads for the new count. The
     * given list's elements are copied into this adapter's own list. No notifyDataSetChanged call
     * is made here, so the caller must refresh the grid.
     */
    public void setData(ArrayList<ShowItem> mDefaultShow) {
        this.mDefaultShow.clear();
        this.mDefaultShow.addAll(mDefaultShow);
        addRemainItem(this.mDefaultShow.size());
    }

    public void addData(ArrayList<ShowItem> mDefaultShow) {
        // Appends after any placeholders already present, then pads again from the total. For
        // example, six items padded to eight, plus three added, gives eleven; one more placeholder
        // makes twelve.
        this.mDefaultShow.addAll(mDefaultShow);
        addRemainItem(this.mDefaultShow.size());
    }

    /**
     * 添加占位用数据项
     */
    private void addRemainItem(int size) {
        // The three exempt codes skip padding entirely, so their counts need not be multiples of
        // four.
        if (what == Integer.MAX_VALUE || what == 31 || what == 47) {

        } else {
            // For example, size 7 gives i = 3 and one placeholder is added; size 8 gives i = 0 and
            // nothing is added.
            int i = size % 4; // 每行4列，不足的位置补占位
            if (i != 0) {
                for (int j = 0; j < 4 - i; j++) {
                    // A placeholder has icon -1000, which getView tests, empty text, and id -1,
                    // which getView sets as the view id.
                    mDefaultShow.add(new ShowItem(-1000, "", -1));
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Includes placeholders, so padded codes always report a multiple of four.
        return mDefaultShow.size();
    }

    @Override
    public Object getItem(int position) {
        return mDefaultShow.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id; no stable ids are reported.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The layout depends only on the code, which never changes, so a recycled view always has
        // the layout this adapter would inflate.
        if (convertView == null) {
            holder = new ViewHolder();
            if (what == 15) {
                // Inflated with a null parent, so the root's XML layout params are dropped;
                // setLayoutParams below supplies them instead.
                convertView = mInflater.inflate(R.layout.item_show_home_bottom, null);
            } else if (what == 31) {
                convertView = mInflater.inflate(R.layout.item_show_home_middle, null);
            } else if (what == 47) {
                convertView = mInflater.inflate(R.layout.item_show_home_bottom, null);
            } else {
                convertView = mInflater.inflate(R.layout.item_show_query, null);
            }
            // Looked up once per inflated row and cached in the tag, so recycled rows skip
            // findViewById.
            holder.icon = (ImageView) convertView.findViewById(R.id.item_hall_img);
            holder.name = (TextView) convertView.findViewById(R.id.item_hall_text);
            holder.describe = (TextView) convertView.findViewById(R.id.item_hall_describe);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 图标为-1000的是占位项
        if (mDefaultShow.get(position).getIcon() == -1000) {
            // INVISIBLE rather than GONE keeps the placeholder's space, so the grid cell stays the
            // same size.
            holder.icon.setVisibility(View.INVISIBLE);
            holder.name.setVisibility(View.INVISIBLE);
            convertView.setBackgroundResource(R.drawable.layout_click_transparent);
            convertView.setFocusable(true);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(mDefaultShow.get(position).getIcon());
            holder.name.setText(mDefaultShow.get(position).getText());
            convertView.setBackgroundResource(R.drawable.layout_click_bg);
            convertView.setFocusable(false);
        }
        // findViewById returns null when the inflated layout has no describe view. Items built
        // with the three-argument constructor carry a null description.
        if (holder.describe != null) {
            holder.describe.setText(mDefaultShow.get(position).getDescribe());
        }
        // The list-view params carry the fixed height from the constructor, so tiles share one
        // height whatever their text.
        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mGvHeight));
        // Each tile's view id becomes its item's id, placeholders included (-1), so a listener can
        // identify the tapped tile from the view.
        convertView.setId(mDefaultShow.get(position).getId());
        return convertView;
    }

    /**
     * Row views found in getView and kept in the row's tag; describe stays null for layouts that
     * lack it.
     */
    class ViewHolder {
        ImageView icon;
        TextView name;
        TextView describe;
    }
}
