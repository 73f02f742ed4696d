/*
 * Builds the "my hospital" screen: a pull-to-refresh scroll view whose header shows the chosen
 * hospital, shortcut rows that open other activities, two grids of menu entries and doctors, and a
 * short list of registration records. onResume reads the hospital id saved for the current person.
 * When that id differs from hospId, it resets the phone list and calls getData, which posts the
 * index request and, on success, refills hosps, phones, cells, docs and recordsArray and notifies
 * the adapters. getSysnData posts a separate sync request whose response is only checked for a 403
 * status. The view is built once and reused, so the click handlers read these shared fields when
 * they run.
 */
package com.ralvafen.hosplibrary.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jl.logger.Logger2;
import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.activity.DeptActivity;
import com.ralvafen.hosplibrary.activity.DoctorHomePageActivity;
import com.ralvafen.hosplibrary.activity.HospitalListActivity;
import com.ralvafen.hosplibrary.activity.QueryPrescriptionsActivity;
import com.ralvafen.hosplibrary.activity.RegtOrdRecordListActivity;
import com.ralvafen.hosplibrary.activity.RegtOrderRecordDetailActivty;
import com.ralvafen.hosplibrary.activity.UnpayProjectListActivity;
import com.ralvafen.hosplibrary.adapter.HomeRecordAdapter;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;
import com.ralvafen.hosplibrary.base.BaseFragment;
import com.ralvafen.hosplibrary.entities.BaseEntity;
import com.ralvafen.hosplibrary.entities.file.RegisterRecordItem;
import com.ralvafen.hosplibrary.entities.myhosp.HospIndexEntity;
import com.ralvafen.hosplibrary.entities.myhosp.HospItem;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestListener;
import com.ralvafen.hosplibrary.request.RequestManager;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.ui.hosp.HospCaseReportActivity;
import com.ralvafen.hosplibrary.ui.hosp.HospCheckListActivity;
import com.ralvafen.hosplibrary.ui.hosp.HospDaySettleAccountListActivity;
import com.ralvafen.hosplibrary.ui.hosp.HospMapActivity;
import com.ralvafen.hosplibrary.ui.hosp.HospQueryInHospitalInfoActivity;
import com.ralvafen.hosplibrary.util.DateUtils;
import com.ralvafen.hosplibrary.util.JsonUtil;
import com.ralvafen.hosplibrary.util.UIUtils;
import com.ralvafen.hosplibrary.view.CircleImageView;
import com.ralvafen.hosplibrary.view.ListRoundDialog;
import com.ralvafen.hosplibrary.view.MyGridView;
import com.ralvafen.hosplibrary.view.MyListView;
import com.ralvafen.hosplibrary.view.RefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的医院 页面
 */
public class MyHospFragment extends BaseFragment implements RefreshScrollView.OnRefreshScrollViewListener{

    /**
     * Hosts the inflated content layout; getData stops its refresh animation on both success and
     * error.
     */
    private RefreshScrollView refreshScrollview;

    private CellGridAdapter cellAdapter;
    private DocGridAdapter docAdapter;

    /**
     * Backing lists for the two grid adapters. getData clears and refills them in place, so the
     * adapters keep the same list references and only need a notify.
     */
    private List<HospIndexEntity.FcMenuItem> cells = new ArrayList<HospIndexEntity.FcMenuItem>();
    private List<HospIndexEntity.FcMenuItem> docs = new ArrayList<HospIndexEntity.FcMenuItem>();

    /**
     * Replaced by getData with the hospital position list. Before the first successful load it is
     * the empty initial list.
     */
    private ArrayList<HospItem> hosps = new ArrayList<HospItem>();

    /**
     * Text colors for the first four function cells only. CellGridAdapter indexes this by position
     * and skips positions 4 and above, which keep the layout's default color.
     */
    private int[] colors = {R.color.his_cell_tv1, R.color.his_cell_tv2, R.color.his_cell_tv3, R.color.his_cell_tv4};

    private ImageView head;
    private TextView hospName;
    private TextView hospType;
    private TextView hospAddr;
    /**
     * The phone row starts hidden, and getData shows it only when at least one phone number was
     * collected.
     */
    private RelativeLayout phone;

    /**
     * Empty until onResume finds a saved hospital id. Both requests send this value, and onResume
     * compares the saved id against it to detect a change of hospital.
     */
    private String hospId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view survives from an earlier creation, so the layout and all listeners are built only
        // the first time; later calls return the same view untouched.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_myhosp, null);
            refreshScrollview = (RefreshScrollView) view.findViewById(R.id.scrollView);
            View child = inflater.inflate(R.layout.fragment_myhosp_content, null);
            // The content layout is inflated separately and handed to the scroll view, which
            // reports pull-to-refresh back through onRefresh.
            refreshScrollview.setupContainer(this.mContext,child);
            refreshScrollview.setOnRefreshScrollViewListener(this);
            // 标题
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_title.setText("我的医院");
            ImageButton leftButton = (ImageButton) view.findViewById(R.id.leftBtn);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

            // 头部 医院信息
            head = (ImageView) view.findViewById(R.id.image_head);
            hospName = (TextView) view.findViewById(R.id.hosp_name);
            hospType = (TextView) view.findViewById(R.id.hosp_type);
            hospAddr = (TextView) view.findViewById(R.id.hosp_address);
            final LinearLayout addr = (LinearLayout) view.findViewById(R.id.address_ll);
            addr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), HospMapActivity.class);
                    // hosps is read at click time, so the map receives the list from the latest
                    // successful getData.
                    intent.putParcelableArrayListExtra("hosps",hosps);
                    startActivity(intent);
                }
            });
            // 拨打电话
            phone = (RelativeLayout) view.findViewById(R.id.phone_rl);
            phone.setVisibility(View.GONE);
            phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tracked action reports an event id and a label to the application
                    // before doing its work.
                    PalmHospApplication.getInstance(mContext).statisticsEvent(mContext, "HOSP_WDYY_1_002", "拨打电话");
                    // phones holds "name:number" entries built in getData. With more than one
                    // entry a list dialog is shown, and with exactly one a confirm dialog. With
                    // none nothing happens, and the row is hidden in that case anyway.
                    if(phones.size() > 1) {
                        // 若列表末尾没有 取消，就添加 取消
                        if (!phones.get(phones.size() - 1).equals("取消")) {
                            phones.add("取消");
                        }

                        new ListRoundDialog(getActivity(), phones, true, new ListRoundDialog.OnListSelectedListener() {
                            @Override
                            public void onChanged(int position, String value) {
                                // Picking the cancel entry does nothing. Any other entry is split
                                // on ':' and index 1 is dialed, for example "A:123" dials "123".
                                if (!value.equals("取消")) {
                                    call(value.split(":")[1]);
                                }
                            }
                        }).show();
                    }else if(phones.size() == 1){
                        // l1 has no action. l2 dials the number part of the single entry, which is
                        // the same text shown as the dialog message.
                        UIUtils.DialogOnClickListener l1 = new UIUtils.DialogOnClickListener() {
                            @Override
                            public void onClick() {
                            }
                        };
                        UIUtils.DialogOnClickListener l2 = new UIUtils.DialogOnClickListener() {
                            @Override
                            public void onClick() {
                                String str = phones.get(0).split(":")[1];
                                call(str);
                            }
                        };
                        String str = phones.get(0);
                        // The dialog shows only the number, without the hospital name.
                        UIUtils.popDialog(mContext, "",str.split(":")[1],"取消","呼叫", l1, l2);
                    }
                }
            });

            // 切换医院
            TextView changeHosp = (TextView) view.findViewById(R.id.change_hosp);
            changeHosp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PalmHospApplication.getInstance(mContext).statisticsEvent(mContext, "HOSP_WDYY_1_001", "切换医院");
                    // The hospital is chosen in another activity; onResume picks up the newly
                    // saved id when this screen returns.
                    Intent intent = new Intent(getActivity(), HospitalListActivity.class);
                    startActivity(intent);
                }
            });

            // 门诊交费
            RelativeLayout mzjf = (RelativeLayout) view.findViewById(R.id.mzjf);
            mzjf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PalmHospApplication.getInstance(mContext).statisticsEvent(mContext, "HOSP_WDYY_1_004", "门诊交费");
                    // Outpatient payment opens the unpaid project list with no extras.
                    Intent intent = new Intent(getActivity(), UnpayProjectListActivity.class);
                    startActivity(intent);
                }
            });

            // 预约挂号
            RelativeLayout yygh = (RelativeLayout) view.findViewById(R.id.yygh);
            yygh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PalmHospApplication.getInstance(mContext).statisticsEvent(mContext, "HOSP_WDYY_1_003", "预约挂号");
                    // Appointment registration opens the department list with no extras.
                    Intent intent = new Intent(getActivity(), DeptActivity.class);
                    startActivity(intent);
                }
            });

            // 医院功能
            MyGridView hisCell = (MyGridView) view.findViewById(R.id.his_cell);
            cellAdapter = new CellGridAdapter();
            hisCell.setAdapter(cellAdapter);
            hisCell.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });
            // 医院专家
            MyGridView hisDoc = (MyGridView) view.findViewById(R.id.his_doc);
            docAdapter = new DocGridAdapter();
            hisDoc.setAdapter(docAdapter);
            hisDoc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, DoctorHomePageActivity.class);
                    // The id sent as "doctorId" is the menu item's id, taken from docs at the
                    // clicked position.
                    intent.putExtra("doctorId", docs.get(position).getOgFcmenuId());
                    startActivity(intent);
                }
            });
            // 医药处方
            RelativeLayout rlYYCF = (RelativeLayout) view.findViewById(R.id.yycf);
            rlYYCF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PalmHospApplication.getInstance(mContext).statisticsEvent(mContext, "HOSP_WDYY_1_005", "医药处方");
                    Intent intent = new Intent(mContext, QueryPrescriptionsActivity.class);
                    // QueryPrescriptionsActivity receives "1" under its own costTypeKey.
                    intent.putExtra(QueryPrescriptionsActivity.costTypeKey, "1");
                    startActivity(intent);
                }
            });
            // 查询检查单
            RelativeLayout checkList = (RelativeLayout) view.findViewById(R.id.cczxd);
            checkList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PalmHospApplication.getInstance(mContext).statisticsEvent(mContext, "HOSP_WDYY_1_006", "查询检查单");
                    Intent intent = new Intent(mContext, HospCheckListActivity.class);
                    // One check list activity serves four views chosen by viewType: 3 and 4 here
                    // for check and inspection lists, and 1 and 2 below for the inpatient lists.
                    intent.putExtra("viewType", 3);
                    startActivity(intent);
                }
            });
            // 查询检验单
            RelativeLayout jyChecklist = (RelativeLayout) view.findViewById(R.id.cxjyd);
            jyChecklist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PalmHospApplication.getInstance(mContext).statisticsEvent(mContext, "HOSP_WDYY_1_007", "查询检验单");
                    Intent intent = new Intent(mContext, HospCheckListActivity.class);
                    intent.putExtra("viewType", 4);
                    startActivity(intent);
                }
            });

            // 查询病人住院信息
            RelativeLayout hospInfo = (RelativeLayout) view.findViewById(R.id.hospInfo);
            hospInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inpatient info opens with no extras.
                    Intent intent = new Intent(mContext, HospQueryInHospitalInfoActivity.class);
                    startActivity(intent);
                }
            });
            //查询住院检查单
            RelativeLayout hospCheckList = (RelativeLayout) view.findViewById(R.id.queryHospCheckList);
            hospCheckList.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, HospCheckListActivity.class);
                            intent.putExtra("viewType", 1);
                            startActivity(intent);
                        }
                    }
            );
            //查询住院检验单
            RelativeLayout hospInspectionList = (RelativeLayout) view.findViewById(R.id.queryHospInspectionList);
            hospInspectionList.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, HospCheckListActivity.class);
                            intent.putExtra("viewType", 2);
                            startActivity(intent);
                        }
                    }
            );
            //病案摘要
            RelativeLayout caseReport = (RelativeLayout) view.findViewById(R.id.caseReport);
            caseReport.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, HospCaseReportActivity.class);
                            // The case summary screen takes its title from the "title" extra.
                            intent.putExtra("title", "病案摘要");
                            startActivity(intent);
                        }
                    }
            );
            //日结清单
            RelativeLayout daySettleAccount = (RelativeLayout) view.findViewById(R.id.daySettleAccount);
            daySettleAccount.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, HospDaySettleAccountListActivity.class);
                            // Opened with an empty inpId and show set to true.
                            intent.putExtra("inpId", "");
                            intent.putExtra("show", true);
                            startActivity(intent);
                        }
                    }
            );
            // 更多
            TextView moreButton = (TextView) view.findViewById(R.id.moreButton);
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PalmHospApplication.getInstance(mContext).statisticsEvent(mContext, "HOSP_WDYY_1_008", "挂号记录-更多");
                    // "More" opens the full registration record list; this screen only shows what
                    // the index response returns.
                    Intent intent = new Intent(mContext,RegtOrdRecordListActivity.class);
                    startActivity(intent);
                }
            });

            // 挂号记录
            emptyRecordView = (TextView) view.findViewById(R.id.emptyRecord);
            recordListView = (MyListView) view.findViewById(R.id.homeRecordList);
            // The adapter wraps recordsArray directly, so getData only has to refill that list and
            // notify.
            recordAdapter = new HomeRecordAdapter(mContext, R.layout.itme_home_record, recordsArray);
            recordListView.setAdapter(recordAdapter);
            recordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, RegtOrderRecordDetailActivty.class);
                    // The clicked record is passed under "orderRecord". The cast needs
                    // RegisterRecordItem to be Serializable.
                    intent.putExtra("orderRecord", (Serializable) recordsArray.get(position));
                    startActivity(intent);
                }
            });
            // The sync request is sent here only if an earlier onResume already set hospId. On a
            // first creation hospId is still empty, and onResume handles loading.
            if (!hospId.equals("")) getSysnData();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        PalmHospApplication.getInstance(mContext).statisticsEvent(mContext, "HOSP_WDYY_1", "");
        // The hospital id is saved per person under "hospitalId" followed by the person id.
        String hospKey = "hospitalId" + HospCacheInfoManager.getUserInfo(mContext).getPersonId();
        // If no hospital is saved, the first resume opens the hospital list and sets selected. If
        // the screen comes back and still nothing is saved, the user left without choosing, so the
        // host activity is finished.
        if (PalmHospApplication.getStringByKey(getActivity(), hospKey).equals("")) {
            if (!this.selected) {
                this.selected = true;
                Intent intent = new Intent(getActivity(), HospitalListActivity.class);
                startActivity(intent);
            } else {
                getActivity().finish();
            }
        } else {
            // The index is reloaded only when the saved id differs from hospId, so returning from
            // other screens with the same hospital does not refetch. Old phones are cleared so the
            // previous hospital's numbers can't be dialed while loading. The new id is also
            // published to PalmHospApplication.hospitalId.
            if (!hospId.equals(PalmHospApplication.getStringByKey(getActivity(), hospKey))) {
                hospId = PalmHospApplication.getStringByKey(getActivity(), hospKey);
                phones.clear();
                PalmHospApplication.hospitalId = hospId;
                getData();
            }
            // The bResetHospital flag asks for one sync; it is cleared right after the call, so
            // the sync runs once per setting.
            if (PalmHospApplication.bResetHospital) {
                getSysnData();
                PalmHospApplication.bResetHospital = false;
            }
        }

        // 医院 01 使用单独的接口地址
        if (PalmHospApplication.getStringByKey(getContext(), hospKey).equals("01")) {
            RequestConfig.setBaseUrl("https://app.hosp-api.example:10443/palmhosperyuan-api");
        } else {
            RequestConfig.setBaseUrl("https://app.hosp-api.example:10443/palmhosp-api");
        }

    }

    /**
     * 跳转打电话
     * @param number
     */
    private void call(String number){
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the index for the current hospId. getData stops the refresh
        // indicator when the request ends either way.
        getData();
    }

    // 是否已跳转过医院选择页
    private boolean selected = false;
    /**
     * Entries of the form "hospital name:number", rebuilt by getData from up to three phone fields
     * per hospital position. The phone click may append a cancel entry.
     */
    private List<String> phones = new ArrayList<String>();

    // 挂号记录
    private TextView emptyRecordView;
    private MyListView recordListView;
    /**
     * Shared with recordAdapter; getData replaces its contents only when the response has records.
     */
    private ArrayList<RegisterRecordItem> recordsArray = new ArrayList<RegisterRecordItem>();
    HomeRecordAdapter recordAdapter;

    /**
     * Sends the cached user's identity fields, hospId and the current time to the sync endpoint. A
     * null cached user turns every user field into an empty string. Only the status of the reply
     * is used.
     */
    private void getSysnData() {
        RequestParams params = new RequestParams();
        HospUserInfo info = HospCacheInfoManager.getUserInfo(mContext);
        params.put("userId", info == null ? "" : info.getPersonId());
        params.put("userCode", info == null ? "" : info.getUserCode());
        params.put("token", info == null ? "" : info.getpToken());
        params.put("hospId", hospId);
        params.put("miIdentity", info == null ? "" : info.getPersonType());
        params.put("dateTime", DateUtils.getCurrentTime());
        params.put("certNo", info == null ? "" : info.getpRealIdNo());
        params.put("siCardno", info == null ? "" : info.getpCardId());

        RequestManager.post(RequestConfig.SYNALLDATA_URL, getClass().getName(), params, new RequestListener() {
            @Override
            public void requestSuccess(String response) {
                dismissProgressDialog();
                BaseEntity result = JsonUtil.jsonToBean(response, BaseEntity.class);
                // A 403 reports a login failure and closes the hospital module. Every other status
                // is ignored.
                switch (result.getStatus()) {
                    case 403:
                        PalmHospApplication hospApplication = PalmHospApplication.getInstance(mContext);
                        hospApplication.palmHospThrowException("登录失效", "403");
                        hospApplication.closePalmHospital();
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void requestError(VolleyError error) {
                // Errors only dismiss the dialog, with no retry and no message.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Fetches the hospital index for hospId and redraws the whole screen from it. A null cached
     * user sends empty strings for pId, userId, userCode and token.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        // The progress dialog shown here is dismissed in both callbacks.
        showProgressDialog();
        HospUserInfo info = HospCacheInfoManager.getUserInfo(mContext);
        params.put("hospId", hospId);
        params.put("pId", info == null ? "" : info.getPersonId());
        params.put("userId", info == null ? "" : info.getPersonId());
        params.put("userCode", info == null ? "" : info.getUserCode());
        params.put("token", info == null ? "" : info.getpToken());

        RequestManager.post(RequestConfig.HOSP_INDEX, getClass().getName(), params, new RequestListener() {
            @Override
            public void requestSuccess(String response) {
                Logger2.json(response);
                dismissProgressDialog();
                // The refresh stops and the view scrolls to the top before parsing, so the UI
                // resets even when the status is 403.
                refreshScrollview.stopRefresh();
                refreshScrollview.smoothScrollTo(0, 0);

                com.ralvafen.hosplibrary.entities.myhosp.HospIndexEntity result = JsonUtil.jsonToBean(response,
                        com.ralvafen.hosplibrary.entities.myhosp.HospIndexEntity.class);
                // A 403 closes the module without touching the screen. Any other status is treated
                // as success, and the data is read directly.
                switch (result.getStatus()) {
                    case 403:
                        PalmHospApplication hospApplication = PalmHospApplication.getInstance(mContext);
                        hospApplication.palmHospThrowException("登录失效", "403");
                        hospApplication.closePalmHospital();
                        break;
                    default:
                        hosps = result.getData().getOgHospBase().getHosPositionList();
                        // 获取医院电话
                        phones.clear();
                        for (int i = 0; i < hosps.size(); i++) {
                            if (!TextUtils.isEmpty(hosps.get(i).getPhone1())) {
                                phones.add(hosps.get(i).getHospName() + ":" + hosps.get(i).getPhone1());
                            }
                            if (!TextUtils.isEmpty(hosps.get(i).getPhone2())) {
                                phones.add(hosps.get(i).getHospName() + ":" + hosps.get(i).getPhone2());
                            }
                            if (!TextUtils.isEmpty(hosps.get(i).getPhone3())) {
                                phones.add(hosps.get(i).getHospName() + ":" + hosps.get(i).getPhone3());
                            }
                        }
                        if (phones.size() == 0) {
                            phone.setVisibility(View.GONE);
                        } else {
                            phone.setVisibility(View.VISIBLE);
                        }
                        // HOSP_HEADER
                        HospIndexEntity.Data data = result.getData();
                        // The header image shows the default banner while loading, for an empty
                        // URI and on failure, and is cached in memory and on disk.
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .showImageOnLoading(R.drawable.banner_pic_default)
                                .showImageForEmptyUri(R.drawable.banner_pic_default)
                                .showImageOnFail(R.drawable.banner_pic_default).cacheInMemory(true)
                                .considerExifParams(true).cacheOnDisk(true).build();
                        ImageLoader.getInstance().displayImage(data.getOgHospBase().getImageId(), head, options);
                        hospName.setText(data.getOgHospBase().getHospName());
                        hospAddr.setText(data.getOgHospBase().getAddrDet());
                        // An empty tier name clears the text, so the previous hospital's tier does
                        // not stay on screen.
                        if (!TextUtils.isEmpty(data.getOgHospBase().getHospTierName())) {
                            hospType.setText(data.getOgHospBase().getHospTierName());
                        } else {
                            hospType.setText("");
                        }
                        // CELL DOC
                        cells.clear();
                        docs.clear();
                        // Menu list index 1 feeds the function grid and index 2 the doctor grid;
                        // index 0 is not used here. A shorter list leaves the matching grid empty,
                        // so a size of 2 fills cells and leaves docs empty.
                        if(data.getFcMenulist().size() > 1) {
                            cells.addAll(data.getFcMenulist().get(1).getChildFcMenulist());
                        }
                        if(data.getFcMenulist().size() > 2) {
                            docs.addAll(data.getFcMenulist().get(2).getChildFcMenulist());
                        }
                        cellAdapter.notifyDataSetChanged();
                        docAdapter.notifyDataSetChanged();
                        // 挂号记录
                        if (data.getOrderList().size() != 0) {
                            emptyRecordView.setVisibility(View.GONE);
                            recordListView.setVisibility(View.VISIBLE);
                            recordsArray.clear();
                            recordsArray.addAll(data.getOrderList());
                            recordAdapter.notifyDataSetChanged();
                        } else {
                            emptyRecordView.setVisibility(View.VISIBLE);
                            recordListView.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void requestError(VolleyError error) {
                // On error only the dialog and the refresh indicator are reset; the content
                // already on screen stays.
                dismissProgressDialog();
                refreshScrollview.stopRefresh();
            }
        });
    }

    /**
     * Caches a cell's child views on the recycled row through setTag, so getView skips
     * findViewById on reuse.
     */
    class HisCellViewHolder {
        TextView name;
        ImageView image;
    }

    /**
     * Same holder pattern for doctor cells, with a round image view.
     */
    class DocViewHolder {
        TextView name;
        CircleImageView image;
    }

    /**
     * Presents cells in the function grid. The item id is simply the position.
     */
    class CellGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            return cells.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HisCellViewHolder holder = null;
            // A new row is inflated only when no recycled view is given; otherwise its holder
            // comes back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_his_cell, null);
                holder = new HisCellViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (HisCellViewHolder) convertView.getTag();
            }
            holder.name.setText(cells.get(position).getOgFcmenuName());
            // Only positions 0 to 3 get a color from colors. Because rows are recycled, a reused
            // row at position 4 or later keeps whatever color it had before.
            if (position < 4) {
                holder.name.setTextColor(getResources().getColor(colors[position]));
            }
            // Cell icons use the default banner for loading, empty URI and failure, and are cached
            // in memory and on disk.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.banner_pic_default)
                    .showImageForEmptyUri(R.drawable.banner_pic_default)
                    .showImageOnFail(R.drawable.banner_pic_default).cacheInMemory(true)
                    .considerExifParams(true).cacheOnDisk(true).build();
            ImageLoader.getInstance().displayImage(cells.get(position).getImageUrl(), holder.image, options);
            return convertView;
        }

    }

    /**
     * Presents docs in the doctor grid, mirroring CellGridAdapter without the color step.
     */
    class DocGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return docs.size();
        }

        @Override
        public Object getItem(int position) {
            return docs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DocViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_his_doc, null);
                holder = new DocViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.image = (CircleImageView) convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (DocViewHolder) convertView.getTag();
            }
            holder.name.setText(docs.get(position).getOgFcmenuName());

            // Doctor images fall back to the default avatar for loading, empty URI and failure.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.doctor_touxiang)
                    .showImageForEmptyUri(R.drawable.doctor_touxiang).showImageOnFail(R.drawable.doctor_touxiang)
                    .cacheInMemory(true).considerExifParams(true).cacheOnDisk(true).build();
            ImageLoader.getInstance().displayImage(docs.get(position).getDispFlag(), holder.image, options);
            return convertView;
        }

    }

}
