/*
 * Drives a custom secure keyboard for a page in a WebView, with methods exposed to page script
 * through @JavascriptInterface. BaseKeyboard supplies the popup. handleKey keeps the mirror string
 * inputText, appending the typed character or "*" and deleting from the end, then asks the page to
 * refresh by calling its setSafeKeyboardInputText() function. Page script reads that mirror
 * through getStrText, while getInputString reads the popup's own text. Once destroyKeyboard nulls
 * popup, the show, size, hide and length calls return early or give defaults.
 */
package com.pingan.safekeyboardsdk;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pingan.safekeyboardsdk.base.BaseKeyboard;
import com.pingan.safekeyboardsdk.util.CommonUtils;
import com.pingan.safekeyboardsdk.util.SafeLog;

public class H5KeyboardController extends BaseKeyboard {
	private WebView webView;//关联的H5 WebView
	private Handler handler;//用软键盘要用到的 handler
    private String inputText = "";//模拟的文本框
    private boolean showing;//当前状态，软键盘是否为打开状态

    /**
     * 构造函数，必须给一个WebView，Keyboard将和它紧密联系起来。
     * 
     * @param context         调用它的Context
     * @param src             触发Keyboard的WebView
     */
    public H5KeyboardController(Context context, WebView src) {
        super(context, src, 0, false);
        handler = new Handler();
    }
    
    /**
     * 构造函数，必须给一个WebView，Keyboard将和它紧密联系起来。
     * 
     * @param context		调用它的Context
     * @param src           触发Keyboard的WebView
     * @param disorder      密码键盘是否按照随机规则排序
     */
    public H5KeyboardController(Context context, WebView src, boolean disorder) {
        super(context, src, 0, disorder);
        handler = new Handler();
    }
    
    /**
     * 构造函数，必须给一个WebView，Keyboard将和它紧密联系起来。
     * 
     * @param context		调用它的Context
     * @param src           触发Keyboard的WebView
     * @param height       	输入内容的最大长度
     * @param disorder      密码键盘是否按照随机规则排序
     */
    public H5KeyboardController(Context context, WebView src, int height, boolean disorder) {
        super(context, src, height, disorder);
        handler = new Handler();
    }
    
    /**
     * 构造函数，必须给一个WebView，Keyboard将和它紧密联系起来。
     * 
     * @param context		调用它的Context
     * @param src           触发Keyboard的WebView
     * @param height       	输入内容的最大长度
     */
    public H5KeyboardController(Context context, WebView src, int height) {
        super(context, src, height, false);
        handler = new Handler();
    }
    
	@Override
    protected void bindTarget(Object src) {
        // src is cast without a check, so it must be a WebView.
        webView = (WebView) src;
    }

	@Override
	protected void initKeyboard(Context context, Object src) {
		// Each binding starts with an empty mirror.
		inputText = "";
	}
	
	@Override
	@JavascriptInterface
	public void showKeyboard() {
		try {
			if (showing) {
				return;
			}
			// 显示键盘，获取软键盘面板（容器）
			if (null == popup) {
				return;
			}
			final ViewGroup dependentView = (ViewGroup) webView.getRootView();
			
			// The scroll check runs 600 ms later with initMode 2, after the runnable below has
			// shown the popup.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					scrollIfCovered(dependentView, 2, popup);
				}
			}, 600);

			webView.post(new Runnable() {
				@Override
				public void run() {
					try {
						// Dismissed first so the popup is placed anew at the bottom of the root
						// view.
						popup.dismiss();
						popup.showAtLocation(dependentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, -1, -2);

						showing = true;
					} catch (Exception e) {
						SafeLog.error(e.toString());
					}
				}
			});
		}catch (Exception e) {
				SafeLog.error(e.toString());
		}
	}
	
	@Override
	protected void handleKey(int keyCode, String text, boolean isRand) {
		switch (keyCode) {
			case 17:
				// heightOffset is the length limit here: with heightOffset 6 and inputText
				// "123456" nothing is appended, but the page is still asked to refresh.
				if (inputText.length() < heightOffset) {
					if (isRand && text != null) {
						inputText = inputText + text;
					} else {
						// A key that is not random, or carries no text, appends "*" in place of
						// its character.
						inputText = inputText + "*";
					}
				}
				
				if (null != webView) {
					webView.post(new Runnable() {
						@Override
						public void run() {
							// loadUrl is posted to the WebView's thread rather than called from
							// here.
							webView.loadUrl("javascript:setSafeKeyboardInputText()");
						}
					});
				}
				break;
			case 67://点击的是删除键keyCode等于67作删除字符处理
				if (inputText.length() > 0) {//如果文本框不为空,则删除文本中的字符
					int valLength = inputText.length();
					// Example: "abc" becomes "ab"; an empty mirror is left alone and the page is
					// not refreshed.
					inputText = inputText.substring(0, valLength - 1);
					webView.post(new Runnable() {
						@Override
						public void run() {
							webView.loadUrl("javascript:setSafeKeyboardInputText()");
						}
					});
				}
			// The delete case falls through to here, which only breaks.
			default:
				break;
		}
	}

	@JavascriptInterface
	@Override
	public int getKeyboardHeight() {
		try {
			if (null == popup)
				return 0;
			// Measured height of the popup content; 0 before measuring, after destroy, or on any
			// exception.
			return popup.getContentView().getMeasuredHeight();
		} catch (Exception e) {
                SafeLog.error(e.toString());
		}
		return 0;
	}

	@JavascriptInterface
	@Override
	public String getInputString() {
		// Returns the popup's text, not the inputText mirror that getStrText returns.
		return popup != null ? popup.getInputText() : "";
	}

	@JavascriptInterface
	@Override
	public void hideKeyboard() {
		if (null == popup) {
			return;
		}
		if (popup.isShowing()) {
			// showing is cleared only when the popup was actually visible.
			popup.dismiss();
			showing = false;
		}
	}
	
	@JavascriptInterface
	@Override
	public void destroyKeyboard() {
		if (null != popup) {
			popup.dismiss();
			popup = null;
		}
		CommonUtils.consume(context);
		CommonUtils.consume(inflater);
		CommonUtils.consume(stateListener2);
	}

	@Override
	public boolean isShowing() {
		return showing;
	}

	@Override
	public String getVersion() {
        SafeLog.print("1.3.0");
        return "1.3.0";
	}

	@JavascriptInterface
	public String getStrText() {
		return inputText;
	}
	
	@JavascriptInterface
	@Override
	public void setMaxLength(int maxLength) {
		// Negative values are ignored.
		if (maxLength > -1) {
			// 重置输入内容的最大长度
			if (popup != null) {
				// With no popup the call is ignored and heightOffset keeps its old value; 0 is
				// accepted.
				heightOffset = maxLength;
				// 设置输入框最大长度
				popup.onSwitchClick(maxLength);
			}
		}
	}

	@JavascriptInterface
	@Override
	public boolean deleteAll() {
		// Returns false only if onExitClick throws, and then inputText is left as it was.
		boolean lf = false;
        try {
	        //重置自定义的密码键盘(popup)
	        if (popup != null) {
				//清空输入在pop中的框中的字符串
	            popup.onExitClick();
	        }
	        inputText = "";
            lf = true;
        } catch (Exception e) {
            lf = false;
        }

		return lf;
	}
	
	/**
	 * Static, so one listener is shared by every instance.
	 */
	public static OnStateChangeListener stateListener2;

    public interface OnBtnSureClickListener {
        void onBtnSureClick();
    }

    public interface OnStateChangeListener {
        void onHide();

        void onShow();
    }

    public interface OnEditOnClickListener {
        void onEditOnClick();
    }

    public interface OnEditFocusListener {
        void onEditFocus(boolean hasFocus);
    }

    public interface OnBtnShowStateListener {
        void onBtnShowState(boolean shown);
    }
}
