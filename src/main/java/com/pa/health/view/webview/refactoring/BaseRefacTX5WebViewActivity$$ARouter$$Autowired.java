/*
 * Copies launch extras from a BaseRefacTX5WebViewActivity's Intent into its annotated fields when
 * inject is called. Boolean fields keep their current value when the extra is absent. String
 * fields are read directly, so a missing extra sets them to null, including referer, which
 * otherwise starts as an empty string.
 */
package com.pa.health.view.webview.refactoring;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class BaseRefacTX5WebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    BaseRefacTX5WebViewActivity substitute = (BaseRefacTX5WebViewActivity)target;
    substitute.forceBackTop = substitute.getIntent().getBooleanExtra("force_back_top", substitute.forceBackTop);
    substitute.showWebviewTitle = substitute.getIntent().getBooleanExtra("show_webview_title", substitute.showWebviewTitle);
    substitute.fixWebviewTitle = substitute.getIntent().getBooleanExtra("fix_webview_title", substitute.fixWebviewTitle);
    substitute.webviewTitle = substitute.getIntent().getStringExtra("title");
    substitute.titleRight = substitute.getIntent().getStringExtra("title_right");
    substitute.isCommonParameter = substitute.getIntent().getBooleanExtra("intent_name_webview_common_parameter", substitute.isCommonParameter);
    substitute.extendParam = substitute.getIntent().getStringExtra("extend_param");
    substitute.urlString = substitute.getIntent().getStringExtra("urlString");
    substitute.referer = substitute.getIntent().getStringExtra("wxpapy_header_referer");
  }
}
