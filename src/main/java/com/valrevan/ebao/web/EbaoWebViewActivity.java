package com.valrevan.ebao.web;

/**
 * H5展示webview: banner links and map routes; shows the page given by ExtraWebViewURL like
 * EbaoWebViewActivityDetial.
 */
public class EbaoWebViewActivity extends EbaoWebViewActivityDetial {
}
