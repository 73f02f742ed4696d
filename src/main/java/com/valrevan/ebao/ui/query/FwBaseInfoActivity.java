/*
 * Shows a person's basic social-insurance profile: it requests the data through SiQueryFacade and
 * fills a fixed set of text views from the reply. onCreate binds the views, registers this
 * activity as a listener and sends the request. onCallBack then picks a renderer by method name.
 * An SiUserDetailInfo reply goes to inflateData, and a PensionUserInfo reply goes to
 * inflateTcData, which also hands the data to TCOldBaseInfoFragment. Both renderers hide any view
 * whose value is empty and append insurance-status rows to stateLayout. A non-zero response code
 * swaps the content area for the empty placeholder.
 */
package com.valrevan.ebao.ui.query;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a.a.insurance.SiQueryFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.SiBase;
import com.valrevan.app.vo.insurance.SiSpecies;
import com.valrevan.app.vo.insurance.SiUserDetailInfo;
import com.valrevan.app.vo.insurance.towncountry.PensionUserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.ui.query.fragment.TCOldBaseInfoFragment;
import com.valrevan.kf.R;

import java.util.List;
import java.util.Map;

public class FwBaseInfoActivity extends BaseActivity {
    private TextView nameTv, sexTv, nationTv, birthTv, houseTv;
    private TextView ageTv, idNumberTv, workTimeTv, retireTimeTv;
    /**
     * Container for the per-type insurance status rows. Both inflate methods only append children
     * to it and never remove any, so each successful reply adds its rows after any rows already
     * present.
     */
    private LinearLayout stateLayout;
    private TextView codeTv;
    private TextView ylaoTv, ylaoOrgTv;
    private TextView syeTv, syeOrgTv;
    private TextView syuTv, syuOrgTv;

    private TextView yliaoCodeTv;
    private TextView yliaoTv, yliaoOrgTv;
    private TextView gsTv, gsOrgTv;
    private TextView eduTv, phoneTv, mobileTv, postalTv, postcodeTv, addressTv, emailTv;
    /**
     * scrollView and empty are always toggled as a pair. A successful non-null reply shows
     * scrollView and hides empty, and a failed reply does the reverse.
     */
    private View scrollView;
    private LinearLayout empty;

    /**
     * Created in onCreate before getData runs, because both renderers inflate their status rows
     * with it.
     */
    private LayoutInflater inflater;

    /**
     * These string codes are the keys of siBaseMap and the inputs to getJoinState. inflateData's
     * status loop builds the same keys as "1" to "5", so species under any other key are never
     * read. Medical is "5" and work injury is "4", so the loop lists work injury before medical.
     */
    private static final String SI_TYPE_YLAO = "1";// 养老
    private static final String SI_TYPE_SYE = "2";// 失业
    private static final String SI_TYPE_SYU = "3";// 生育
    private static final String SI_TYPE_YLIAO = "5";// 医疗
    private static final String SI_TYPE_GS = "4";// 工伤

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fw_jbxx);

        tvTitle.setText("基本信息");

        // Must be set before getData, since a reply rendered through inflateData or inflateTcData
        // inflates rows with this inflater.
        inflater = LayoutInflater.from(this);

        // initView has to run before getData so every view field is bound before a reply tries to
        // fill or hide it.
        initView();
        getData();
    }

    /**
     * Binds each view field once by its id in activity_fw_jbxx. The renderers and onCallBack rely
     * on these fields and never look the views up again.
     */
    private void initView() {
        empty = (LinearLayout)findViewById(R.id.empty);
        scrollView = (View)findViewById(R.id.scrollView);

        nameTv = (TextView)findViewById(R.id.nameTv);
        sexTv = (TextView)findViewById(R.id.sexTv);
        nationTv = (TextView)findViewById(R.id.nationTv);
        birthTv = (TextView)findViewById(R.id.birthTv);
        houseTv = (TextView)findViewById(R.id.houseTv);
        ageTv = (TextView)findViewById(R.id.ageTv);
        idNumberTv = (TextView)findViewById(R.id.idNumberTv);
        workTimeTv = (TextView)findViewById(R.id.workTimeTv);
        retireTimeTv = (TextView)findViewById(R.id.retireTimeTv);

        stateLayout = (LinearLayout)findViewById(R.id.stateLayout);
        codeTv = (TextView)findViewById(R.id.codeTv);

        ylaoTv = (TextView)findViewById(R.id.ylaoTv);
        ylaoOrgTv = (TextView)findViewById(R.id.ylaoOrgTv);

        syeTv = (TextView)findViewById(R.id.syeTv);
        syeOrgTv = (TextView)findViewById(R.id.syeOrgTv);

        syuTv = (TextView)findViewById(R.id.syuTv);
        syuOrgTv = (TextView)findViewById(R.id.syuOrgTv);

        yliaoCodeTv = (TextView)findViewById(R.id.yliaoCodeTv);
        yliaoTv = (TextView)findViewById(R.id.yliaoTv);
        yliaoOrgTv = (TextView)findViewById(R.id.yliaoOrgTv);

        gsTv = (TextView)findViewById(R.id.gsTv);
        gsOrgTv = (TextView)findViewById(R.id.gsOrgTv);

        eduTv = (TextView)findViewById(R.id.eduTv);
        phoneTv = (TextView)findViewById(R.id.phoneTv);
        mobileTv = (TextView)findViewById(R.id.mobileTv);
        postalTv = (TextView)findViewById(R.id.postalTv);
        postcodeTv = (TextView)findViewById(R.id.postcodeTv);
        addressTv = (TextView)findViewById(R.id.addressTv);
        emailTv = (TextView)findViewById(R.id.emailTv);
    }

    /**
     * Registers for replies and issues the base-info request. Only the "querySiBaseInfo" and
     * "TC_querySiBaseInfo" replies are handled here. Every other method name goes only to
     * BaseActivity.
     */
    private void getData() {
        SiQueryFacade queryFacade = SiQueryFacade.getInstance();
        // The listener is registered before the request is issued, so the reply to querySiBaseInfo
        // can reach onCallBack.
        queryFacade.addListener(FwBaseInfoActivity.this);
        queryFacade.querySiBaseInfo();
    }

    /**
     * Turns an enrollment-state code into its label: "1", "2" and "3" map to normal, suspended and
     * terminated enrollment, and any other code gives "". stateId must not be null, because a
     * switch on a null String throws NullPointerException.
     */
    private String getSiState(String stateId) {
        String value = "";
        switch (stateId) {
        case "1":
            value = "正常参保";
            break;
        case "2":
            value = "暂停参保";
            break;
        case "3":
            value = "终止参保";
            break;
        default:
            break;
        }
        return value;
    }

    /**
     * Same mapping as getSiState, but for payment state: "1", "2" and "3" give normal, suspended
     * and terminated payment, and unknown codes give "". A null code throws NullPointerException
     * from the switch.
     */
    private String getSiPayState(String stateId) {
        String value = "";
        switch (stateId) {
        case "1":
            value = "正常缴费";
            break;
        case "2":
            value = "暂停缴费";
            break;
        case "3":
            value = "终止缴费";
            break;
        default:
            break;
        }
        return value;
    }

    /**
     * Renders an SiUserDetailInfo reply in four parts: personal fields, status rows from
     * siSpeciesMap, per-type base info from siBaseMap, and contact fields. For a single-valued
     * field, TextUtils.isEmpty is true for both null and "", so either one hides its view. A view
     * hidden here is never set visible again by this method.
     */
    private void inflateData(SiUserDetailInfo detail) {
        // A null detail changes nothing: scrollView and empty keep whatever visibility they
        // already had.
        if (detail != null) {
            scrollView.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);

            // 基本信息
            if (TextUtils.isEmpty(detail.getName())) {
                nameTv.setVisibility(View.GONE);
            } else {
                nameTv.setText(getString(R.string.name_template, detail.getName()));
            }
            if (TextUtils.isEmpty(detail.getGender())) {
                sexTv.setVisibility(View.GONE);
            } else {
                sexTv.setText(getString(R.string.sex_template, detail.getGender()));
            }

            if (TextUtils.isEmpty(detail.getNation())) {
                nationTv.setVisibility(View.GONE);
            } else {
                nationTv.setText(getString(R.string.nation_template, detail.getNation()));
            }

            if (TextUtils.isEmpty(detail.getBirthday())) {
                birthTv.setVisibility(View.GONE);
            } else {
                birthTv.setText(getString(R.string.birthdate_template, detail.getBirthday()));
            }

            if (TextUtils.isEmpty(detail.getRegist_nature())) {
                houseTv.setVisibility(View.GONE);
            } else {
                houseTv.setText(getString(R.string.house_template, detail.getRegist_nature()));
            }

            if (TextUtils.isEmpty(detail.getAge())) {
                ageTv.setVisibility(View.GONE);
            } else {
                ageTv.setText(getString(R.string.age_template, detail.getAge()));
            }

            if (TextUtils.isEmpty(detail.getId_no())) {
                idNumberTv.setVisibility(View.GONE);
            } else {
                idNumberTv.setText(getString(R.string.id_number_template, detail.getId_no()));
            }

            if (TextUtils.isEmpty(detail.getWork_date())) {
                workTimeTv.setVisibility(View.GONE);
            } else {
                workTimeTv.setText(getString(R.string.work_time_template, detail.getWork_date()));
            }

            if (TextUtils.isEmpty(detail.getRetire_date())) {
                retireTimeTv.setVisibility(View.GONE);
            } else {
                retireTimeTv.setText(getString(R.string.retire_time_template, detail.getRetire_date()));
            }

            // 参保状态
            Map<String, List<SiSpecies>> siSpeciesMap = detail.getSiSpeciesMap();
            // Without a species map no status rows are added, and stateLayout keeps only what it
            // already holds.
            if (siSpeciesMap != null) {
                // i runs from 1 to 5, and its string form is the map key. Rows therefore appear
                // grouped by type code in ascending order, whatever order the map itself has.
                for (int i = 1; i < 6; i++) {
                    List<SiSpecies> siSpeciesItemList = siSpeciesMap.get("" + i);
                    // A missing or empty list for a code adds no rows for that type.
                    if (siSpeciesItemList != null && siSpeciesItemList.size() > 0) {
                        for (int j = 0; j < siSpeciesItemList.size(); j++) {
                            // Inflating with a null parent means the layout's root layout
                            // parameters are not applied until addView gives the row its container
                            // defaults.
                            View child = inflater.inflate(R.layout.layout_jbxx_state, null);
                            TextView typeTv = (TextView)child.findViewById(R.id.typeTv);
                            TextView orgTv = (TextView)child.findViewById(R.id.orgTv);
                            TextView ptypeTv = (TextView)child.findViewById(R.id.ptypeTv);
                            TextView stateTv = (TextView)child.findViewById(R.id.stateTv);
                            TextView paystateTv = (TextView)child.findViewById(R.id.paystateTv);
                            View spaceLine = (View)child.findViewById(R.id.space_line);

                            // Organisation and payment type are shown raw, while state and pay
                            // state go through the code-to-label mappers. An unknown code shows as
                            // blank text.
                            orgTv.setText(siSpeciesItemList.get(j).getSi_org());
                            ptypeTv.setText(siSpeciesItemList.get(j).getSi_ptype());
                            stateTv.setText(getSiState(siSpeciesItemList.get(j).getSi_state()));
                            paystateTv.setText(getSiPayState(siSpeciesItemList.get(j).getSi_paystate()));
                            // With a single entry, the type label is set and the visibility of the
                            // label and spacer is left as the row layout defines it.
                            if (siSpeciesItemList.size() == 1) {
                                String text = getJoinState("" + i);
                                typeTv.setText(text);
                            } else {
                                // With several entries, only the first row shows the type label,
                                // and only the last row shows the spacer line. For three pension
                                // entries, row 0 shows the pension label with no line, row 1 shows
                                // neither, and row 2 shows only the line.
                                if (j == 0) {
                                    String text = getJoinState("" + i);
                                    typeTv.setText(text);
                                    typeTv.setVisibility(View.VISIBLE);
                                    spaceLine.setVisibility(View.GONE);
                                } else if (j == siSpeciesItemList.size() - 1) {
                                    typeTv.setVisibility(View.GONE);
                                    spaceLine.setVisibility(View.VISIBLE);
                                } else {
                                    typeTv.setVisibility(View.GONE);
                                    spaceLine.setVisibility(View.GONE);
                                }
                            }
                            stateLayout.addView(child);
                        }
                    }
                }
            }

            // 保险基本信息
            Map<String, List<SiBase>> siBaseMap = detail.getSiBaseMap();
            // The personal code is filled from ei_id even when siBaseMap is null.
            if (TextUtils.isEmpty(detail.getEi_id())) {
                codeTv.setVisibility(View.GONE);
            } else {
                codeTv.setText(getString(R.string.person_code_template, detail.getEi_id()));
            }

            // When siBaseMap is null, none of the five period/organisation pairs or the medical
            // code view is touched, so they keep the text and visibility from the layout.
            if (siBaseMap != null) {
                // Each insurance type reads only the first SiBase in its list. A missing key, null
                // list or empty list hides both that type's period and organisation views.
                if (siBaseMap.containsKey(SI_TYPE_YLAO)
                        && siBaseMap.get(SI_TYPE_YLAO) != null
                        && siBaseMap.get(SI_TYPE_YLAO).size() > 0) {
                    // Period and handling organisation are checked separately, so either one can
                    // be shown while the other is hidden.
                    if (TextUtils.isEmpty(siBaseMap.get(SI_TYPE_YLAO).get(0).getSi_payperiod())) {
                        ylaoTv.setVisibility(View.GONE);
                    } else {
                        ylaoTv.setText(getString(R.string.yanglao_age_limit_template, siBaseMap
                                .get(SI_TYPE_YLAO).get(0).getSi_payperiod()));
                    }

                    if (TextUtils.isEmpty(siBaseMap.get(SI_TYPE_YLAO).get(0).getSi_handle())) {
                        ylaoOrgTv.setVisibility(View.GONE);
                    } else {
                        ylaoOrgTv.setText(getString(R.string.yanglao_org_template, siBaseMap
                                .get(SI_TYPE_YLAO).get(0).getSi_handle()));
                    }
                } else {
                    ylaoTv.setVisibility(View.GONE);
                    ylaoOrgTv.setVisibility(View.GONE);
                }

                if (siBaseMap.containsKey(SI_TYPE_SYE)
                        && siBaseMap.get(SI_TYPE_SYE) != null
                        && siBaseMap.get(SI_TYPE_SYE).size() > 0) {
                    if (TextUtils.isEmpty(siBaseMap.get(SI_TYPE_SYE).get(0).getSi_payperiod())) {
                        syeTv.setVisibility(View.GONE);
                    } else {
                        syeTv.setText(getString(R.string.shiye_age_limit_template, siBaseMap.get(
                                SI_TYPE_SYE).get(0).getSi_payperiod()));
                    }

                    if (TextUtils.isEmpty(siBaseMap.get(SI_TYPE_SYE).get(0).getSi_handle())) {
                        syeOrgTv.setVisibility(View.GONE);
                    } else {
                        syeOrgTv.setText(getString(R.string.shiye_org_template, siBaseMap.get(SI_TYPE_SYE)
                                .get(0).getSi_handle()));
                    }
                } else {
                    syeTv.setVisibility(View.GONE);
                    syeOrgTv.setVisibility(View.GONE);
                }

                if (siBaseMap.containsKey(SI_TYPE_SYU)
                        && siBaseMap.get(SI_TYPE_SYU) != null
                        && siBaseMap.get(SI_TYPE_SYU).size() > 0) {
                    if (TextUtils.isEmpty(siBaseMap.get(SI_TYPE_SYU).get(0).getSi_payperiod())) {
                        syuTv.setVisibility(View.GONE);
                    } else {
                        syuTv.setText(getString(R.string.shengyu_age_limit_template, siBaseMap
                                .get(SI_TYPE_SYU).get(0).getSi_payperiod()));
                    }

                    if (TextUtils.isEmpty(siBaseMap.get(SI_TYPE_SYU).get(0).getSi_handle())) {
                        syuOrgTv.setVisibility(View.GONE);
                    } else {
                        syuOrgTv.setText(getString(R.string.shengyu_org_template, siBaseMap.get(SI_TYPE_SYU)
                                .get(0).getSi_handle()));
                    }
                } else {
                    syuTv.setVisibility(View.GONE);
                    syuOrgTv.setVisibility(View.GONE);
                }

                // The medical code from mi_id is shown only inside the siBaseMap check, so a null
                // siBaseMap leaves this view untouched even when mi_id has a value.
                if (TextUtils.isEmpty(detail.getMi_id())) {
                    yliaoCodeTv.setVisibility(View.GONE);
                } else {
                    yliaoCodeTv.setText(getString(R.string.yibao_code_template, detail.getMi_id()));
                }

                // Medical base info is read under key "5", the same code the status loop labels as
                // medical.
                if (siBaseMap.containsKey(SI_TYPE_YLIAO)
                        && siBaseMap.get(SI_TYPE_YLIAO) != null
                        && siBaseMap.get(SI_TYPE_YLIAO).size() > 0) {
                    if (TextUtils.isEmpty(siBaseMap.get(SI_TYPE_YLIAO).get(0).getSi_payperiod())) {
                        yliaoTv.setVisibility(View.GONE);
                    } else {
                        yliaoTv.setText(getString(R.string.yiliao_age_limit_template, siBaseMap
                                .get(SI_TYPE_YLIAO).get(0).getSi_payperiod()));
                    }

                    if (TextUtils.isEmpty(siBaseMap.get(SI_TYPE_YLIAO).get(0).getSi_handle())) {
                        yliaoOrgTv.setVisibility(View.GONE);
                    } else {
                        yliaoOrgTv.setText(getString(R.string.yiliao_org_template, siBaseMap
                                .get(SI_TYPE_YLIAO).get(0).getSi_handle()));
                    }
                } else {
                    yliaoTv.setVisibility(View.GONE);
                    yliaoOrgTv.setVisibility(View.GONE);
                }

                // Work-injury base info is read under key "4".
                if (siBaseMap.containsKey(SI_TYPE_GS) && siBaseMap.get(SI_TYPE_GS) != null
                        && siBaseMap.get(SI_TYPE_GS).size() > 0) {
                    if (TextUtils.isEmpty(siBaseMap.get(SI_TYPE_GS).get(0).getSi_payperiod())) {
                        gsTv.setVisibility(View.GONE);
                    } else {
                        gsTv.setText(getString(R.string.gongshang_age_limit_template, siBaseMap.get(
                                SI_TYPE_GS).get(0).getSi_payperiod()));
                    }

                    if (TextUtils.isEmpty(siBaseMap.get(SI_TYPE_GS).get(0).getSi_handle())) {
                        gsOrgTv.setVisibility(View.GONE);
                    } else {
                        gsOrgTv.setText(getString(R.string.gongshang_org_template, siBaseMap.get(SI_TYPE_GS)
                                .get(0).getSi_handle()));
                    }
                } else {
                    gsTv.setVisibility(View.GONE);
                    gsOrgTv.setVisibility(View.GONE);
                }
            }

            // Contact fields follow the same hide-if-empty pattern as the personal fields.
            if (TextUtils.isEmpty(detail.getEducation())) {
                eduTv.setVisibility(View.GONE);
            } else {
                eduTv.setText(getString(R.string.edu_template, detail.getEducation()));
            }

            if (TextUtils.isEmpty(detail.getTel_no())) {
                phoneTv.setVisibility(View.GONE);
            } else {
                phoneTv.setText(getString(R.string.phone_template, detail.getTel_no()));
            }

            if (TextUtils.isEmpty(detail.getComm_addr())) {
                postalTv.setVisibility(View.GONE);
            } else {
                postalTv.setText(getString(R.string.postal_address_template, detail.getComm_addr()));
            }

            if (TextUtils.isEmpty(detail.getZip_code())) {
                postcodeTv.setVisibility(View.GONE);
            } else {
                postcodeTv.setText(getString(R.string.postcode_template, detail.getZip_code()));
            }

            if (TextUtils.isEmpty(detail.getRegistloca_addr())) {
                addressTv.setVisibility(View.GONE);
            } else {
                addressTv.setText(getString(R.string.address_template, detail.getRegistloca_addr()));
            }

            // Mobile and email are filled only in this renderer; inflateTcData never sets these
            // two views.
            if (TextUtils.isEmpty(detail.getPhone_no())) {
                mobileTv.setVisibility(View.GONE);
            } else {
                mobileTv.setText(getString(R.string.mobile_template, detail.getPhone_no()));
            }

            if (TextUtils.isEmpty(detail.getEmail())) {
                emailTv.setVisibility(View.GONE);
            } else {
                emailTv.setText(getString(R.string.email_template, detail.getEmail()));
            }
        }
    }

    /**
     * Returns the heading shown on the first status row of a type. Each label ends with a
     * full-width colon, and any code outside the five constants returns "".
     */
    private String getJoinState(String si_species) {
        String text = "";
        if (SI_TYPE_YLAO.equals(si_species)) {
            text = "养老保险：";
        } else if (SI_TYPE_SYE.equals(si_species)) {
            text = "失业保险：";
        } else if (SI_TYPE_SYU.equals(si_species)) {
            text = "生育保险：";
        } else if (SI_TYPE_YLIAO.equals(si_species)) {
            text = "医疗保险：";
        } else if (SI_TYPE_GS.equals(si_species)) {
            text = "工伤保险：";
        }
        return text;
    }

    @Override
    public void onCallBack(String methodName, int responseCode, BaseEntity baseEntity, String... subjoin) {
        // BaseActivity sees every reply first. The branches below then handle only the two
        // base-info method names and ignore all others.
        super.onCallBack(methodName, responseCode, baseEntity, subjoin);
        if ("querySiBaseInfo".equals(methodName)) {
            // Response code 0 is treated as success; any other code shows the empty placeholder
            // and hides the content area.
            if (responseCode == 0) {
                // The entity is cast to the type this method name is expected to carry, so a
                // different subclass would throw ClassCastException. A null entity passes through,
                // and inflateData then ignores it.
                SiUserDetailInfo detail = (SiUserDetailInfo)baseEntity;
                inflateData(detail);
            } else {
                empty.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
        } else if ("TC_querySiBaseInfo".equals(methodName)) {
            if (responseCode == 0) {
                PensionUserInfo detail = (PensionUserInfo)baseEntity;
                inflateTcData(detail);
            } else {
                empty.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 城乡养老资料数据填充
     * 
     * @param detail
     */
    private void inflateTcData(PensionUserInfo detail) {
        // A null detail leaves the screen unchanged, as in inflateData.
        if (detail != null) {
            scrollView.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);

            // 基本信息
            if (TextUtils.isEmpty(detail.getName())) {
                nameTv.setVisibility(View.GONE);
            } else {
                nameTv.setText(getString(R.string.name_template, detail.getName()));
            }
            if (TextUtils.isEmpty(detail.getGender())) {
                sexTv.setVisibility(View.GONE);
            } else {
                sexTv.setText(getString(R.string.sex_template, detail.getGender()));
            }

            if (TextUtils.isEmpty(detail.getNation())) {
                nationTv.setVisibility(View.GONE);
            } else {
                nationTv.setText(getString(R.string.nation_template, detail.getNation()));
            }

            if (TextUtils.isEmpty(detail.getBirthday())) {
                birthTv.setVisibility(View.GONE);
            } else {
                birthTv.setText(getString(R.string.birthdate_template, detail.getBirthday()));
            }

            if (TextUtils.isEmpty(detail.getRegist_nature())) {
                houseTv.setVisibility(View.GONE);
            } else {
                houseTv.setText(getString(R.string.house_template, detail.getRegist_nature()));
            }

            if (TextUtils.isEmpty(detail.getAge())) {
                ageTv.setVisibility(View.GONE);
            } else {
                ageTv.setText(getString(R.string.age_template, detail.getAge()));
            }

            if (TextUtils.isEmpty(detail.getId_no())) {
                idNumberTv.setVisibility(View.GONE);
            } else {
                idNumberTv.setText(getString(R.string.id_number_template, detail.getId_no()));
            }

            // This reply type never shows a work start date, so the view is always hidden while
            // retirement date keeps the usual hide-if-empty rule.
            workTimeTv.setVisibility(View.GONE);
            if (TextUtils.isEmpty(detail.getRetire_date())) {
                retireTimeTv.setVisibility(View.GONE);
            } else {
                retireTimeTv.setText(getString(R.string.retire_time_template, detail.getRetire_date()));
            }

            // 参保状态
            Map<String, SiSpecies> speciesMap = detail.getSpeciesMap();
            // Only species key "1" is read, and exactly one row is added. The entry must be
            // present, because its getters are called without a null check.
            if (speciesMap != null) {
                SiSpecies siSpecies = speciesMap.get("1");
                // Uses the town_contry_old row layout rather than layout_jbxx_state. The same
                // child ids are looked up in it.
                View child = inflater.inflate(R.layout.town_contry_old, null);
                TextView typeTv = (TextView)child.findViewById(R.id.typeTv);
                TextView orgTv = (TextView)child.findViewById(R.id.orgTv);
                TextView ptypeTv = (TextView)child.findViewById(R.id.ptypeTv);
                TextView stateTv = (TextView)child.findViewById(R.id.stateTv);
                TextView paystateTv = (TextView)child.findViewById(R.id.paystateTv);
                View spaceLine = (View)child.findViewById(R.id.space_line);

                // Unlike inflateData, each row field here is hidden when its value is empty, so a
                // missing state code shows no view at all instead of blank text.
                if (TextUtils.isEmpty(siSpecies.getSi_org())) {
                    orgTv.setVisibility(View.GONE);
                } else {
                    orgTv.setText(siSpecies.getSi_org());
                }

                if (TextUtils.isEmpty(siSpecies.getSi_ptype())) {
                    ptypeTv.setVisibility(View.GONE);
                } else {
                    ptypeTv.setText(siSpecies.getSi_ptype());
                }

                if (TextUtils.isEmpty(siSpecies.getSi_state())) {
                    stateTv.setVisibility(View.GONE);
                } else {
                    stateTv.setText(getSiState(siSpecies.getSi_state()));
                }

                if (TextUtils.isEmpty(siSpecies.getSi_paystate())) {
                    paystateTv.setVisibility(View.GONE);
                } else {
                    paystateTv.setText(getSiPayState(siSpecies.getSi_paystate()));
                }

                // getJoinState(SI_TYPE_YLAO) always returns the non-empty pension label, so this
                // row always shows that heading.
                if (TextUtils.isEmpty(getJoinState(SI_TYPE_YLAO))) {
                    typeTv.setVisibility(View.GONE);
                } else {
                    typeTv.setText(getJoinState(SI_TYPE_YLAO));
                }
                stateLayout.addView(child);
            }

            if (detail != null) {
            	// The container's existing children are removed before the fragment replaces its
            	// contents. The data is set on the fragment before commit, and commit schedules
            	// the transaction, so the fragment's views appear after this method returns.
            	LinearLayout infoLayout = (LinearLayout)findViewById(R.id.join_si_base_info);
            	infoLayout.removeAllViews();
            	TCOldBaseInfoFragment fragment = new TCOldBaseInfoFragment();
            	fragment.setSiBaseInfo(detail);
            	getSupportFragmentManager().beginTransaction().replace(R.id.join_si_base_info, fragment).commit();
            }
            // Education and the four address and phone fields use the hide-if-empty rule. Mobile
            // and email are not touched here and keep their layout state.
            if (TextUtils.isEmpty(detail.getEducation())) {
                eduTv.setVisibility(View.GONE);
            } else {
                eduTv.setText(getString(R.string.edu_template, detail.getEducation()));
            }

            if (TextUtils.isEmpty(detail.getTel_no())) {
                phoneTv.setVisibility(View.GONE);
            } else {
                phoneTv.setText(getString(R.string.phone_template, detail.getTel_no()));
            }

            if (TextUtils.isEmpty(detail.getComm_addr())) {
                postalTv.setVisibility(View.GONE);
            } else {
                postalTv.setText(getString(R.string.postal_address_template, detail.getComm_addr()));
            }

            if (TextUtils.isEmpty(detail.getZip_code())) {
                postcodeTv.setVisibility(View.GONE);
            } else {
                postcodeTv.setText(getString(R.string.postcode_template, detail.getZip_code()));
            }

            if (TextUtils.isEmpty(detail.getRegistloca_addr())) {
                addressTv.setVisibility(View.GONE);
            } else {
                addressTv.setText(getString(R.string.address_template, detail.getRegistloca_addr()));
            }
        }
    }
}
