/*
 * Turns a menu item id string into an icon and into navigation. getIconResId maps ids to drawable
 * resources. navigate either launches an activity directly, or hands the target activity, a code
 * and a title to a FunctionAccessChecker and then calls checkAndProceed on it. One lazily created
 * instance is shared, and its intent and launcher fields are overwritten on every navigate call
 * with a non-empty id, so they hold only the latest call's values.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralvafen.hosplibrary.activity.HomeActivity;
import com.valrevan.ebao.auth.FunctionAccessChecker;
import com.valrevan.ebao.employ.KnowleageActivity;
import com.valrevan.ebao.ui.analyse.CostStatisticActivity;
import com.valrevan.ebao.ui.analyse.DiagnoseRecordActivity;
import com.valrevan.ebao.ui.find.FindDrugStoreActivity;
import com.valrevan.ebao.ui.find.FindHospitalActivity;
import com.valrevan.ebao.ui.find.FindOrgActivity;
import com.valrevan.ebao.ui.knowledge.CatalogueListActivity;
import com.valrevan.ebao.ui.manbing.ManBingListActivity;
import com.valrevan.ebao.ui.query.BirthAllowanceActivity;
import com.valrevan.ebao.ui.query.EbaoAcountActivity;
import com.valrevan.ebao.ui.query.EditNameAndIDActivity;
import com.valrevan.ebao.ui.query.FwBaseInfoActivity;
import com.valrevan.ebao.ui.query.FwBirthCostActivity;
import com.valrevan.kf.R;
import com.valrevan.pharmacy.sdk.activity.StartActivity;

/**
 * 功能导航类。
 * 根据id获取功能图标，并跳转到对应的功能界面
 */
public class MenuNavigator
{
    /**
     * Created on the first getInstance call and kept in this static field for the life of the
     * process.
     */
    private static MenuNavigator instance;

    private Intent intent;

    private FunctionAccessChecker launcher;

    /**
     * 获取实例
     */
    public static MenuNavigator getInstance()
    {
        // Double-checked creation: the outer test skips locking once the instance exists, and the
        // inner test stops two threads that both passed the outer test from each creating one.
        if (instance == null)
        {
            synchronized (MenuNavigator.class)
            {
                if (instance == null)
                {
                    instance = new MenuNavigator();
                }
            }
        }

        return instance;
    }

    public int getIconResId(String id)
    {
        // This starting icon survives only for ids "5" and "28", whose case sets nothing; every id
        // without a case gets the action sheet drawable instead.
        int resId = R.drawable.sybxcx;

        // Switching on a String throws NullPointerException when id is null.
        switch (id)
        {
            case "1":
                resId = R.drawable.jbxxcx;
                break;
            case "2":
                resId = R.drawable.ybzhcx;
                break;
            case "3":
                resId = R.drawable.ndfytj;
                break;
            case "4":
                resId = R.drawable.jsdjd;
                break;
            case "5":
            case "28":
                break;
            case "6":
                resId = R.drawable.ic_shengyu_bxcx;// 生育
                break;
            case "7":
                resId = R.drawable.new_small_ka;
                break;
            case "8":
                resId = R.drawable.query_icon_jobfair;
                break;
            case "9":
                resId = R.drawable.index_zyd;
                break;
            case "10":
                resId = R.drawable.service_mechanism;
                break;
            case "11":
                resId = R.drawable.human_icon_register;
                break;
            case "12":
                resId = R.drawable.yibaomulu;
                break;
            case "13":
                resId = R.drawable.yixuezhishi;
                break;
            case "14":
                resId = R.drawable.zsyy;
                break;
            case "15":
                resId = R.drawable.zsyd;
                break;
            case "16":
                resId = R.drawable.manbingshenpi;
                break;
            case "17":
                resId = R.drawable.kxxbg;
                break;
            case "18":
                resId = R.drawable.ydzzzy;
                break;
            case "19":
                resId = R.drawable.ddyljgxd;
                break;
            case "20":
                resId = R.drawable.jtgj;
                break;
            case "21":
                resId = R.drawable.tsyldysq;
                break;   
            case "22":
                resId = R.drawable.ybga;
                break;  
            case "23":
                resId = R.drawable.zyy;
                break;
            case "24":
                resId = R.drawable.zyd;
                break;
            case "25":
                resId = R.drawable.zjg;
                break;
            case "26":
                resId = R.drawable.rm_zsyy;
                break;
            case "27":
                resId = R.drawable.rm_zsyd;
                break;
            default:
                resId = R.drawable.actionsheet_bottom_normal;
        }
        return resId;
    }

    /**
     * Ids that need the checker go through launcher: setParams stores a code, a title and the
     * activity class, and checkAndProceed is called right after so it works with the values just
     * set. Other ids start their activity at once from context.
     */
    public void navigate(Context context, String id)
    {
        // An empty id skips fetching the checker and falls to the default branch, so launcher is
        // not used then; a null id also skips this block and then throws at the switch.
        if (!TextUtils.isEmpty(id))
        {
            intent = new Intent();
            launcher = FunctionAccessChecker.getInstance(context);
        }

        switch (id)
        {
            // 基本信息查询
            case "1":
                // The first argument differs per group: "" for ids 1 and 7, "2" for ids 2, 3, 4
                // and 16, "3" for ids 5 and 6, and "hospital" or "pharmacy" for 14 and 15.
                launcher.setParams("", "基本信息", FwBaseInfoActivity.class);
                launcher.checkAndProceed();
                break;
            // 医保个人账户查询
            case "2":
                launcher.setParams("2", "医保个人账户查询", EbaoAcountActivity.class);
                launcher.checkAndProceed();
                break;
            // 个人年度费用统计
            case "3":
                launcher.setParams("2", "个人年度费用统计", CostStatisticActivity.class);
                launcher.checkAndProceed();
                break;
            // 历史结算单查询
            case "4":
                launcher.setParams("2", "历史结算单查询", DiagnoseRecordActivity.class);
                launcher.checkAndProceed();
                break;
            // Ids "28", "21", "22" and "24" match a case that does nothing, so they neither
            // navigate nor clear intent.
            case "28":
                break;
            // 生育津贴查询
            case "5":
                launcher.setParams("3", "生育津贴查询", BirthAllowanceActivity.class);
                launcher.checkAndProceed();
                break;
            // 生育报销查询
            case "6":
                launcher.setParams("3", " 生育医疗费用报销查询", FwBirthCostActivity.class);
                launcher.checkAndProceed();
                break;
            // 电子社保卡
            case "7":
                launcher.setParams("", "电子社保卡", EditNameAndIDActivity.class);
                launcher.checkAndProceed();
                break;

            // 找医院
            case "8":
                // Ids 8, 9, 10, 17, 18 and 20 open search screens with no extras, so 8 and 18
                // behave the same, as do 9 and 20, and 10 and 17.
                context.startActivity(new Intent(context, FindHospitalActivity.class));
                break;
            // 找药店
            case "9":
                context.startActivity(new Intent(context, FindDrugStoreActivity.class));
                break;
            // 找经办
            case "10":
                context.startActivity(new Intent(context, FindOrgActivity.class));
                break;
            case "20":
                context.startActivity(new Intent(context, FindDrugStoreActivity.class));
                break;
            case "19":
            {
                // This local intent hides the field of the same name; only id 19 adds the
                // "ent_cat_id" extra, with value "6", to the hospital search.
                Intent intent = new Intent(context, FindHospitalActivity.class);
                intent.putExtra("ent_cat_id", "6");
                context.startActivity(intent);
                break;
            }
            case "11":
                // Ids 11, 12 and 13 open the same activity with no extra, so that screen cannot
                // tell them apart.
                context.startActivity(new Intent(context, KnowleageActivity.class));
                break;
            case "12":
                context.startActivity(new Intent(context, KnowleageActivity.class));
                break;
            case "13":
                context.startActivity(new Intent(context, KnowleageActivity.class));
                break;
            case "14":
                launcher.setParams("hospital", "掌上医院", HomeActivity.class);
                launcher.checkAndProceed();
                break;
            case "15":
                launcher.setParams("pharmacy", "掌上药店", StartActivity.class);
                launcher.checkAndProceed();
                break;

            case "16":
                launcher.setParams("2", "慢病审核查询", ManBingListActivity.class);
                launcher.checkAndProceed();
                break;
            case "17":
                context.startActivity(new Intent(context, FindOrgActivity.class));
                break;
            case "18":
                context.startActivity(new Intent(context, FindHospitalActivity.class));
                break;
            case "21":
                break;
            case "22":
                break;
            case "23":
                // The "jump" extra, the int 1 here and 3 for id 25, is the only difference between
                // ids 23 and 25.
                Intent intent1 = new Intent(context, CatalogueListActivity.class);
                intent1.putExtra("jump", 1);
                context.startActivity(intent1);
                break;
            case "24":
                break;
            case "25":
                Intent intent2 = new Intent(context, CatalogueListActivity.class);
                intent2.putExtra("jump", 3);
                context.startActivity(intent2);
                break;
            default:
                // An unrecognised id launches nothing and clears intent.
                intent = null;
        }
    }
}
