/*
 * Builds the home screen: a title bar with a message button and an unread badge, two fixed
 * shortcut grids, an advert banner and a sectioned grid of function icons. The fragment registers
 * itself as a listener with the shared EventBus and with the SearchManager, PushManager2 and
 * LoanFacade singletons, so every server reply comes back through the single onCallBack and is
 * dispatched by its method name. The view is inflated once and kept in the inherited view field.
 * The banner is first filled from cached data in AccountStore. Icons load when the view is created
 * and load again after the edit screen returns with request code 2733.
 */
package com.valrevan.ebao.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talrolor.core.search.SearchManager;
import cn.talrolor.core.common.EventBus;
import cn.talrolor.core.common.UserInfoListener;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.core.push.api.PushManager2;
import cn.talrolor.core.push.api.PushParams;
import cn.a.a.loan.LoanFacade;
import cn.a.a.loan.LoanParams;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvafen.hosplibrary.activity.HomeActivity;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.firstpage.SysFirstPage;
import com.valrevan.app.vo.firstpage.SysFirstPageListInfo;
import com.valrevan.app.vo.index.FunctionTabItem;
import com.valrevan.app.vo.index.MyAppEditBean;
import com.valrevan.app.vo.message.TmMsgInfoList;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.auth.FunctionAccessChecker;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.base.DialogUtils2;
import com.valrevan.ebao.home.action.MyShowItemClickListener;
import com.valrevan.ebao.home.adapter.AppEditAdapter;
import com.valrevan.ebao.home.adapter.ShowAdapter;
import com.valrevan.ebao.kf.MyAppliction;
import com.valrevan.ebao.loan.CertificateMailingActivity;
import com.valrevan.ebao.ui.util.AccountStore;
import com.valrevan.ebao.ui.expcheck.OnLineLiveValidateActivity;
import com.valrevan.ebao.ui.mine.MyPushMessageActivity;
import com.valrevan.ebao.ui.other.ApplicationEditActivity;
import com.valrevan.ebao.ui.query.EditNameAndIDActivity;
import com.valrevan.ebao.util.BannerLayout;
import com.valrevan.ebao.util.DiaverLineItem;
import com.valrevan.ebao.util.MenuNavigator;
import com.ralvafen.hosplibrary.view.RefreshScrollView;
import com.valrevan.ebao.web.EbaoWebViewActivity;
import com.valrevan.kf.R;
import com.valrevan.pharmacy.sdk.activity.StartActivity;
import com.jl.model.RequestParams2;
import com.jl.util.JsonUtils;
import com.jl.util.UrlUtils;
import com.jl.view.NoScrollGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 *         index view container
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener, UserInfoListener, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener, RefreshScrollView.OnRefreshScrollViewListener {

  /**
   * Unread-message badge. It is null until onCreateView has run, which is why setMsgCount and
   * changeUserInfo check it before use.
   */
  private TextView mMsgCountTv;
  private BannerLayout bannerIndex;
  private RefreshScrollView refreshScrollview;
  private static final String TAG = "IndexFragment";
  /**
   * Banner entries read from the AccountStore cache, cleared and refilled on each setAdvertiseData
   * call.
   */
  private ArrayList<SysFirstPage> mPagesList = new ArrayList<>();
  private BannerLayout banner;

  private RecyclerView rvIndexFunction;
  private AppEditAdapter mFunctionAdapterAll;
  private List<MyAppEditBean.FunctionBean> mFunctionListHot = new ArrayList<>();//热门应用
  private List<FunctionTabItem> mFunctionListAll = new ArrayList<>();//全部应用
  /**
   * Kept index-aligned with mFunctionListAll: every header or padding entry added there gets an
   * empty bean here, so onItemClick can use an adapter position directly as an index into this
   * list.
   */
  private List<MyAppEditBean.FunctionBean> mFunctionTabList = new ArrayList<>();//tab应用
  /**
   * Singleton checker used by each protected entry: setParams must be called before
   * checkAndProceed, because the params are stored on the shared instance.
   */
  private FunctionAccessChecker mAuthorityManager;
  /**
   * When non-empty, a checkzxsyjfw reply also opens the mailing screen or shows the notice dialog.
   * When empty, the reply only stores the flag.
   */
  public static String TYPE = "";

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {
    Log.i(TAG, "index.onCreateView");
    // The inherited view survives between onCreateView calls, so listeners and adapters are wired
    // only on the first inflation.
    if (view == null) {
      view = inflater.inflate(R.layout.fragment_index_content, null);
      TextView title = (TextView) view.findViewById(R.id.tv_title);
      title.setText("开封医保");

      ImageView msgBtn = (ImageView) view.findViewById(R.id.rightBtn);
      msgBtn.setVisibility(View.VISIBLE);
      msgBtn.setImageResource(R.drawable.index_msg_no);
      msgBtn.setOnClickListener(this);
      mMsgCountTv = (TextView) view.findViewById(R.id.index_message_count);

      NoScrollGridView noScrollGridView = (NoScrollGridView) view.findViewById(R.id.index_top);
      NoScrollGridView noScrollGridView2 = (NoScrollGridView) view.findViewById(R.id.index_bottom);
      ShowAdapter showAdapter = new ShowAdapter(mContext, 0x0f);
      ShowAdapter showAdapter2 = new ShowAdapter(mContext, 0x2f);
      noScrollGridView.setAdapter(showAdapter);
      noScrollGridView2.setAdapter(showAdapter2);
      // One listener instance serves both shortcut grids.
      MyShowItemClickListener l = new MyShowItemClickListener(mContext);
      noScrollGridView.setOnItemClickListener(l);
      noScrollGridView2.setOnItemClickListener(l);
      view.findViewById(R.id.index_online_old_pension_validate).setOnClickListener(this);
      view.findViewById(R.id.index_hand_hospital).setOnClickListener(this);
      view.findViewById(R.id.index_hand_pharmacy).setOnClickListener(this);
      view.findViewById(R.id.click_call_phone).setOnClickListener(this);

      rvIndexFunction = (RecyclerView) view.findViewById(R.id.rv_index_function);
      rvIndexFunction.addItemDecoration(new DiaverLineItem(mContext));
      // Four columns. initFunction pads each section to a multiple of 4, so every section starts
      // on a new row.
      rvIndexFunction.setLayoutManager(new GridLayoutManager(mContext, 4));
      mAuthorityManager = FunctionAccessChecker.getInstance(mContext);
      banner = (BannerLayout) view.findViewById(R.id.banner);
      // Must run after banner is assigned on the line above, because setAdvertiseData writes to
      // it.
      setAdvertiseData();

      loadIcon();
    }

    return view;
  }

  /**
   * Shows the cached banner list sorted ascending by page number, then calls getHeaderImage
   * whether or not a cache existed.
   */
  private void setAdvertiseData() {
    SysFirstPageListInfo sysFirstPages = AccountStore.getScrollImageInfo(mContext);
    if (sysFirstPages != null) {
      mPagesList.clear();
      mPagesList.addAll(sysFirstPages.getSysFirstPageList());

      // 将取到的结果进行排序
      Collections.sort(mPagesList, new Comparator<SysFirstPage>() {
            @Override
            public int compare(SysFirstPage pre, SysFirstPage post) {
              return pre.getPage_num().compareTo(post.getPage_num());
            }
          }
      );
      banner.setViewUrls(mPagesList);
      getHeaderImage();
    } else {
      getHeaderImage();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Log.i(TAG, "index.onDestroy");
    // Pairs with addListener in onCreate, so the event bus does not keep calling a destroyed
    // fragment.
    EventBus.getInstance().removeListener(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.i(TAG, "index.onCreate");
    EventBus.getInstance().addListener(this);
    // onR is static, so the most recently created instance receives onDataChanged. Each call
    // re-runs getData.
    onR = new OnDataChangedListener() {
      @Override
      public void onDataChanged() {
        getData();
      }
    };
  }

  @Override
  public void onResume() {
    super.onResume();
    // The unread count is refetched on every resume, not only on first creation.
    getMessageFromServer();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Log.i(TAG, "index.onAttach");
  }

  /**
   * 刷新首页广告
   */
  private void getHeaderImage() {
    // Registers this fragment with SearchManager and clears its cache. The banner reply is handled
    // under getFirstPageList in onCallBack.
    SearchManager managerCache = SearchManager.getInstance();
    managerCache.addListener(this);
    managerCache.clearCache();
  }

  /**
   * 数据请求
   */
  @Override
  public void onCallBack(String method, int event, BaseEntity data, String... obj) {
    // Replies are routed by method name. Event 0 is the success path; any other event is ignored,
    // except for checkzxsyjfw.
    if ("getFirstPageList".equals(method)) {
      if (event == 0) {
        final SysFirstPageListInfo info = (SysFirstPageListInfo) data;
        // Only a non-empty list replaces the banner and is cached as JSON, so the next
        // setAdvertiseData call can show it before the network replies.
        if (info.getSysFirstPageList() != null && info.getSysFirstPageList().size() > 0) {
          AccountStore.setScrollImage(mContext, JsonUtils.toJson(info));
          banner.setViewUrls(info.getSysFirstPageList());
          // The listener captures this reply's info, so a click indexes the same list the banner
          // displays. A web URL opens the in-app browser, the value "2" goes through the access
          // checker, and any other value does nothing.
          banner.setOnBannerItemClickListener(new BannerLayout.BannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
              String url = info.getSysFirstPageList().get(position).getUrl();
              if (UrlUtils.isUrl(url)) {
                Intent it = new Intent(mContext, EbaoWebViewActivity.class);
                it.putExtra(EbaoWebViewActivity.ExtraWebViewURL, url);
                mContext.startActivity(it);
              } else if (url.equals("2")) {
                // 统计
                MobclickAgent.onEvent(mContext, "SY_1_001");
                mAuthorityManager.setParams("", "电子社保卡",
                    EditNameAndIDActivity.class);
                mAuthorityManager.checkAndProceed();
              }
            }
          });
        }
      }
    } else if ("pullMsgFromServer".equals(method)) {
      if (event == 0) {
        setMsgCount((TmMsgInfoList) data);
      }
    } else if ("checkzxsyjfw".equals(method)) {
      if (event == 0) {
        // Stored in an application-wide static field. Any non-zero event marks the function as not
        // clickable.
        MyAppliction.TAG_CERTIFICATE_MAILING = "CLCLIABLE";
      } else {
        MyAppliction.TAG_CERTIFICATE_MAILING = "UNCLICK";
      }
      // The flag is always stored, but a screen or dialog is shown only when TYPE is non-empty.
      if (!TYPE.equals("")) {
        if (MyAppliction.TAG_CERTIFICATE_MAILING.equals("CLCLIABLE")) {
          mContext.startActivity(new Intent(mContext, CertificateMailingActivity.class));
        } else {
          DialogUtils2.showPayJudgeDialog("您的申请已提交，如果您符合邮寄条件，我们的工作人员将尽快为您处理",
              mContext, null, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
      }
    } else if ("getHomeIcon".equals(method)) {
      if (event == 0) {
        // Rebuilds the whole sectioned function grid from the reply.
        initFunction((MyAppEditBean) data);
      }
    }
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh refreshes only the banner, not the icons or the message count.
    getHeaderImage();
  }


  @Override
  public void onClick(View v) {
    UserInfo info = UserSession.getInstance().getUserInfo();

    switch (v.getId()) {
      case R.id.rightBtn:
        actionIntoMessage();
        break;
      case R.id.index_online_old_pension_validate:
        // 统计
        MobclickAgent.onEvent(mContext, "SY_1_003");
        // Each protected entry logs an analytics event, then hands a key, a title and a target
        // activity to the checker, which decides whether to proceed.
        mAuthorityManager.setParams("3", "在线养老认证", OnLineLiveValidateActivity.class);
        mAuthorityManager.checkAndProceed();
        break;
      case R.id.index_hand_hospital:
        // 统计
        MobclickAgent.onEvent(mContext, "SY_1_004");
        mAuthorityManager.setParams("hospital", "掌上医院", HomeActivity.class);
        mAuthorityManager.checkAndProceed();
        break;
      case R.id.index_hand_pharmacy:
        // 统计
        MobclickAgent.onEvent(mContext, "SY_1_005");
        mAuthorityManager.setParams("pharmacy", "掌上购药", StartActivity.class);
        mAuthorityManager.checkAndProceed();
        break;
      case R.id.click_call_phone:
        // 统计
        MobclickAgent.onEvent(mContext, "SY_1_014");
        // ACTION_DIAL only opens the dialer with the number filled in. It does not place the call,
        // so no call permission is needed.
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "12333"));
        mContext.startActivity(phoneIntent);
        break;
    }
  }

  @Override
  public boolean isNetDataTransmission() {
    return true;
  }

  private void actionIntoMessage() {
    FunctionAccessChecker checker = FunctionAccessChecker.getInstance(mContext);
    checker.setParams("0", "我的消息", MyPushMessageActivity.class);
    checker.checkAndProceed();
  }

  private void getMessageFromServer() {
    PushManager2 manager = PushManager2.getInstance();
    UserInfo info = UserSession.getInstance().getUserInfo();
    // With no logged-in user nothing is requested and the badge keeps its last state. The reply
    // arrives under pullMsgFromServer.
    if (info != null) {
      manager.pullMsgFromServer(PushParams.userIdParams(info.getUser_id()));
    }
  }

  /**
   * Parses the count. A null message or a non-numeric sum is caught and leaves count at 0, so the
   * badge is hidden. For example, "120" shows "99+", "7" shows "7", and "0" or "abc" hides it.
   */
  private void setMsgCount(TmMsgInfoList msg) {
    if (mMsgCountTv != null) {
      int count = 0;
      try {
        count = Integer.valueOf(msg.getMsgSum());
      } catch (Exception e) {
      }
      if (count > 0) {
        mMsgCountTv.setVisibility(View.VISIBLE);
        if (count > 99) {
          mMsgCountTv.setText("99+");
        } else {
          mMsgCountTv.setText(msg.getMsgSum());
        }
      } else {
        // INVISIBLE rather than GONE keeps the badge's layout space.
        mMsgCountTv.setVisibility(View.INVISIBLE);
      }
    }
  }

  @Override
  public void changeUserInfo(UserInfo info, int changeState) {
    // Only logout (null info) is handled, by hiding the badge. A login does not refetch the count
    // here.
    if (info == null) {
      if (mMsgCountTv != null)
        mMsgCountTv.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * 初始化icon
   */
  private void loadIcon() {
    SearchManager manager = SearchManager.getInstance();
    manager.addListener(this);
    // City code "01" is the same value sent in onItemClick and passed to the edit screen.
    RequestParams2 params = new RequestParams2("city_id", "01");
    manager.getDocRelated(params);
  }

  private void getData() {
    UserInfo info = UserSession.getInstance().getUserInfo();
    // Runs only for a logged-in user. The reply is handled under checkzxsyjfw in onCallBack.
    if (info != null) {
      RequestParams2 params =
          LoanParams.buildExamineParams(info.getUser_id(), "1");
      LoanFacade loanFacade = LoanFacade.getInstance();
      loanFacade.addListener(this);
      loanFacade.checkZxsyjfw(params);
    }
  }


  /**
   * 跳转到应用详情页
   */
  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // position is an adapter position in mFunctionListAll, which is valid here because
    // mFunctionTabList is aligned with it. Entries created with the no-arg FunctionBean
    // constructor stand behind headers and padding cells, and only items with a non-empty name
    // navigate.
    if (!TextUtils.isEmpty(mFunctionTabList.get(position).getName())) {
      MenuNavigator.getInstance().navigate(mContext, mFunctionTabList.get(position).getLink_url());
      if (!TextUtils.isEmpty(mFunctionTabList.get(position).getId())) {
        // After navigating, an item that has an id also sends a request carrying the city code and
        // the item's link_url under icon_id.
        RequestParams2 params = new RequestParams2();
        params.addParam("city_id", "01");
        params.addParam("icon_id", mFunctionTabList.get(position).getLink_url());
        SearchManager manager = SearchManager.getInstance();
        manager.addListener(this);
        manager.getDocAttachments(params);
      }
    }


  }

  /**
   * 跳转到应用编辑页
   */
  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Position 0 is always the "我的应用" header, because initFunction adds it first. The result comes
    // back in onActivityResult.
    if (position == 0) {
      startActivityForResult(new Intent(getActivity(), ApplicationEditActivity.class).putExtra("city_flag", "01"), 2733);
    }
  }

  /**
   * 初始化全部应用的的listview
   */
  private void initFunction(MyAppEditBean appEditBean) {
    //清空数据
    mFunctionListHot.clear();
    // All three lists are cleared first, so repeated replies rebuild the grid instead of appending
    // to it.
    mFunctionListAll.clear();
    mFunctionTabList.clear();
    List<MyAppEditBean.FunctionBean> list1 = appEditBean.getRmgnlist(); //热门应用
    List<MyAppEditBean.FunctionBean> list2 = appEditBean.getWdyylist(); //我的应用
    List<MyAppEditBean.FunctionBean> list3 = appEditBean.getYbcclist(); //医保查询
    List<MyAppEditBean.FunctionBean> list4 = appEditBean.getYbjflist(); //医保缴费
    List<MyAppEditBean.FunctionBean> list5 = appEditBean.getBmjblist(); //便民经办
    List<MyAppEditBean.FunctionBean> list6 = appEditBean.getYyfwlist(); //医药服务

    mFunctionListHot.addAll(list1);
    mFunctionListAll.add(new FunctionTabItem(true, "我的应用", true));
    // Empty bean standing for the header row, keeping both lists the same length.
    mFunctionTabList.add(new MyAppEditBean.FunctionBean());
    for (MyAppEditBean.FunctionBean bean : list2) {
      mFunctionTabList.add(bean);
      mFunctionListAll.add(new FunctionTabItem(bean));
    }
    // Pads the section to full rows of 4. For example, 6 items gives 6 % 4 = 2, so 4 - 2 = 2
    // blanks are added for 8 cells; 8 items needs none.
    if (list2.size() % 4 != 0) {
      for (int i = 0; i < 4 - list2.size() % 4; i++) {
        MyAppEditBean.FunctionBean bean = new MyAppEditBean.FunctionBean();
        mFunctionTabList.add(bean);
        mFunctionListAll.add(new FunctionTabItem(bean));
      }
    }

    mFunctionListAll.add(new FunctionTabItem(true, "医保查询", false));
    mFunctionTabList.add(new MyAppEditBean.FunctionBean());
    for (MyAppEditBean.FunctionBean bean : list3) {
      mFunctionTabList.add(bean);
      mFunctionListAll.add(new FunctionTabItem(bean));
    }
    if (list3.size() % 4 != 0) {
      for (int i = 0; i < 4 - list3.size() % 4; i++) {
        MyAppEditBean.FunctionBean bean = new MyAppEditBean.FunctionBean();
        mFunctionTabList.add(bean);
        mFunctionListAll.add(new FunctionTabItem(bean));
      }
    }

    mFunctionListAll.add(new FunctionTabItem(true, "便民经办", true));
    mFunctionTabList.add(new MyAppEditBean.FunctionBean());
    for (MyAppEditBean.FunctionBean bean : list5) {
      mFunctionTabList.add(bean);
      mFunctionListAll.add(new FunctionTabItem(bean));
    }
    if (list5.size() % 4 != 0) {
      for (int i = 0; i < 4 - list5.size() % 4; i++) {
        MyAppEditBean.FunctionBean bean = new MyAppEditBean.FunctionBean();
        mFunctionTabList.add(bean);
        mFunctionListAll.add(new FunctionTabItem(bean));
      }

    }

    mFunctionListAll.add(new FunctionTabItem(true, "医药服务", false));
    mFunctionTabList.add(new MyAppEditBean.FunctionBean());
    for (MyAppEditBean.FunctionBean bean : list6) {
      mFunctionTabList.add(bean);
      mFunctionListAll.add(new FunctionTabItem(bean));
    }
    if (list6.size() % 4 != 0) {
      for (int i = 0; i < 4 - list6.size() % 4; i++) {
        MyAppEditBean.FunctionBean bean = new MyAppEditBean.FunctionBean();
        mFunctionTabList.add(bean);
        mFunctionListAll.add(new FunctionTabItem(bean));
      }
    }

    // A new adapter is built on each reply, so the click listeners are attached again below.
    mFunctionAdapterAll = new AppEditAdapter(R.layout.item_se_app_edit_grid, R.layout.item_se_section_head, mFunctionListAll);
    rvIndexFunction.setAdapter(mFunctionAdapterAll);
    // The grid sits inside the refresh scroll view, so the outer view does the scrolling.
    rvIndexFunction.setNestedScrollingEnabled(false);//关闭rv嵌套滚动
    mFunctionAdapterAll.setOnItemClickListener(this);
    mFunctionAdapterAll.setOnItemChildClickListener(this);

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 2733 matches the request code used in onItemChildClick.
    if (requestCode == 2733) {//从应用编辑界面返回，重新加载icon
      loadIcon();
    }
  }

  /**
   * Static hook that other code can call to trigger getData on the latest fragment instance.
   */
  public static OnDataChangedListener onR;

  public interface OnDataChangedListener {
    public void onDataChanged();
  }
}
