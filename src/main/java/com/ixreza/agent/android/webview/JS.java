/*
 * Builds, as one string, a JavaScript program that a WebView page runs to measure itself and
 * report through an injected ixrezaJsBridge object. The script times first paint and first screen,
 * turns navigation and resource timing into records, catches window errors, and wraps
 * XMLHttpRequest open and send to time each request. It posts JSON strings through the bridge's
 * pageData, errorData and xhrData methods, and reads its slow-page thresholds from the bridge's
 * fp, fs, dcles and lee methods. It returns without installing anything when the bridge lacks
 * pageData or xhrData, when window._ky_runtime already exists, or when document.URL is empty.
 */
package com.ixreza.agent.android.webview;

/**
 * Holds no state; its one static method produces the script. In that script, h records each window
 * error event as its time, message, line, column, file (the page URL is stored as "#"), stack,
 * module, a bit set only on the first error, name, and time since navigation start. Events with no
 * file are dropped. Before sending, c groups records whose message, line, column and module match,
 * so three identical errors become one entry with a count of 3.
 */
public class JS {

    /**
     * Each call rebuilds the whole script. ua is spliced in three places: as the p field of XHR
     * records sent by the wrapped send, as the p field of records passed to
     * window.ixreZaMobile.mobileAjxData, and as the second argument of the outer function. The
     * wrapped open appends "#" plus a random UUID to the request URL, so the request's resource
     * timing entry can later be found by matching that suffix. The wrapped send records the start
     * time and body size, then hooks onreadystatechange. It stamps first byte at readyState 2 and
     * end at readyState 4, and at 4 posts an xhrData record and clears the request's runtime.
     */
    public static String getJs(String ua){
        // On load, p stamps load_time and defers _.send. A beforeunload, pagehide or unload event
        // instead makes m run p(9) synchronously, only the first time, and then flush errors. send
        // runs once. It turns navigation timing into offsets from navigationStart, using -1 where
        // a mark is not positive. It then builds a flag from the bridge thresholds: 2 for first
        // paint, 4 for first screen, 8 for DOMContentLoaded start and 1 for load end, so a page
        // slow only in paint and load gets 3. Resource entries are collected only when the flag is
        // positive. Afterwards, u reports grouped errors at once and every 10000 ms.
        return "!function(e,t){" +
                "function r(e){switch(typeof e){case\"object\":if(!e)return\"null\";if(e instanceof Array){for(var t=\"[\",n=0;n<e.length;n++)t+=(n>0?\",\":\"\")+r(e[n]);return t+\"]\"}if(e instanceof Date)return e.getTime().toString();t=\"{\",n=0;for(var i in e)if(\"function\"!=typeof e[i]){var a=r(e[i]);t+=(n>0?\",\":\"\")+r(i)+\":\"+a,n++}return t+\"}\";case\"string\":return'\"'+e.replace(/([\\\"\\\\])/g,\"\\\\$1\").replace(/\\r/g,\"\\\\r\").replace(/\\n/g,\"\\\\n\")+'\"';case\"number\":return e.toString();case\"boolean\":return e?\"true\":\"false\";case\"function\":return r(e.toString());case\"undefined\":default:return'\"undefined\"'}}" +
                "function n(){return Date.now?Date.now():(new Date).valueOf()}" +
                "function i(){var e=0;if(J.firstPaint)e=J.firstPaint;else if(q){var t=q.timing;e=t.domLoading,q.getEntriesByName&&B.each(b.querySelectorAll(\"head>link, head>script\"),function(r){var n;if(\"LINK\"==r.tagName?n=r.href:\"SCRIPT\"!=r.tagName||r.defer||r.async||(n=r.src),n){var i=q.getEntriesByName(n);if(1==i.length){var a=i[0].responseEnd+t.navigationStart;a>e&&(e=a)}}}),e-=t.navigationStart,J.firstPaint=Math.round(e)}return e}" +  //getFp
                "function a(t){var r=\"none\";if(e.getComputedStyle){var n=t.ownerDocument.defaultView;n&&n.opener||(n=e),r=n.getComputedStyle(t).display}else t.currentStyle&&(r=t.currentStyle.display);return r&&\"none\"==r}" +  //isHide
                "function s(t){var r;if(void 0!==t.getBoundingClientRect){r=t.getBoundingClientRect();var n=e.pageYOffset;return r.top+(0===n?0:n||b.scrollTop||0)-(b.clientTop||0)}}" +  //elYPos
                "function o(t){if(J.fs)return J.fs;J.firstPaint||i();var r=J.firstPaint,n=document.createElement(\"img\");if(!n.getBoundingClientRect)return r;if(q&&q.getEntriesByName){var o=e.innerHeight,d=[];B.each(b.querySelectorAll(\"img\"),function(e){!a(e)&&\"\"!=e.src&&s(e)<o&&d.push(e.src)}),B.each(d,function(e){var n=q.getEntriesByName(e);if(n.length){var i=n[0].responseEnd;n[0].fetchStart<=t&&i>r&&(r=i)}})}return J.fs=Math.round(r),r}" +  //getFs
                "function d(){return q.timing&&q.timing.navigationStart||J.st}" +  //getSt
                "function c(e){var t=[],r={};for(var n in B.each(e,function(e){var t=g(e[1],e[2],e[3],e[6]);r[t]?r[t][4]+=1:r[t]=[e[1],e[2],e[3],e[4]==b.URL?\"#\":e[4],1,e[5],e[6],e[7],e[8],e[0]]}),r)t.push(r[n]);return t}" + //build
                "function u(){if(this.errors.length){var e=c(this.errors),t=this;try{ixrezaJsBridge.log(\"after dom error:\"+(e?B.stringify(e):\"\")),B.each(e,function(e){var t={pvid:T,url:b.URL,msg:e[0],line:e[1],col:e[2],file:e[3],num:e[4],stack:e[5],flag:e[7],name:e[8],time:e[9]};ixrezaJsBridge.errorData(t?B.stringify(t):\"\");/*调用bridge函数*/})}catch(e){ixrezaJsBridge.log(e)}t.errors=[]}}" +  //send_err
                "function f(){ixrezaJsBridge.log(\"DOMContentLoaded\"),_.initEndTime()}" +  //domListener
                "function l(){\"complete\"===b.readyState&&_.initEndTime()}" +  //readyStateListener
                "function p(e){function t(){_.send()}return ixrezaJsBridge.log(\"submitData, sync=\"+e),!!J.load_time||(_.initEndTime(),J.load_time=n(),void(9===e?t():setTimeout(t,0)))}" +  //submitData
                "function m(){D||(k=!0,ixrezaJsBridge.log(\"sync flushData\"),p(9)),B.bind(u,_)(),D=1}" + //flushAll
                "function g(e,t,r,n){return String(e)+String(t)+String(r)+String(n)}" +  //getErrFlag
                "function h(t){ixrezaJsBridge.log(\"js error:\"+t.message);var r=arguments,i=\"unknown\",a=[n()];if(0!=r.length){if(\"string\"==typeof t);else if(t instanceof Event||e.ErrorEvent&&t instanceof ErrorEvent){if(a[1]=t.message||(t.error&&t.error.constructor.name)+(t.error&&t.error.message)||\"\",a[2]=t.lineno?t.lineno:0,a[3]=t.colno?t.colno:0,a[4]=t.filename||t.error&&t.error.fileName||t.target&&t.target.baseURI||\"\",!a[4])return;a[4]==b.URL&&(a[4]=\"#\"),t.error?(a[5]=t.error.stack,a[6]=t.error.moduleName):(a[5]=null,a[6]=null);var s=g(a[1],a[2],a[3],a[6]);if(a[7]=0,R||(a[7]=1,R=!0),C[s]=!0,a[1]===i&&a[4]===i)return;t.error?a[8]=t.error.name:a[8]=null,a[9]=n()-d()}_.errors.push(a)}}" +  //errorListener
                "function y(){" +//uuid
                "function e(e){return e<0?NaN:e<=30?0|Math.random()*(1<<e):e<=53?(0|Math.random()*(1<<30))+(0|Math.random()*(1<<e-30))*(1<<30):NaN}function t(e,t){for(var r=e.toString(16),n=t-r.length,i=\"0\";n>0;n>>>=1,i+=i)1&n&&(r=i+r);return r}return t(e(32),8)+\"-\"+t(e(16),4)+\"-\"+t(16384|e(12),4)+\"-\"+t(32768|e(14),4)+\"-\"+t(e(48),12)}" +
                "function w(){var e;" +//perfNow
                "return e=window.performance&&window.performance.now?window.performance.now():n(),e}" +
                "function v(e){" +//getSize
                "return\"string\"==typeof e?e.length:window.ArrayBuffer&&e instanceof ArrayBuffer?e.byteLength:window.Blob&&e instanceof Blob?e.size:e&&e.length?e.length:0}" +
                "function S(e){" +//patchOpen
                "return function(){" +
                "var _xhr_id = y();var _url = arguments[1] + \"#\" + _xhr_id;var _xhr_extra = \"#\" + _xhr_id;this._runtime={extra: _xhr_extra,method:arguments[0],url:arguments[1],start:w()};arguments[1] = _url;try{return e.apply(this,arguments)}catch(t){return Function.prototype.apply.call(e,this,arguments)}" +
                "}" +
                "}" +
                "function E(r){" +//patchSend
                "return function(){" +
                "function onreadystateLoad() {var _runtime = d._runtime;if(!_runtime){return;}_runtime.endAll = w();_runtime.s = d.status;if ('' === d.responseType || 'text' === d.responseType) {_runtime.res = v(d.responseText);} else if (d.response) {_runtime.res = v(d.response)} else {try{_runtime.res = v(d.responseText);}catch(e) {_runtime.res = 0;}}var reg,pft = (e.performance && e.performance.timing)?e.performance.timing.loadEventEnd:J.load_time;if(window.performance && window.performance.getEntriesByType){var seq = window.performance.getEntriesByType(\"resource\");if(seq.length){for(var ii = 0; ii < seq.length; ii++){reg = new RegExp(_runtime.extra);if('xmlhttprequest' === seq[ii].initiatorType && reg.test(seq[ii].name)) {var resourceTiming = seq[ii];}}}}var mobileAjaxData = {u:_runtime.url,m:_runtime.method,st:_runtime.s,s:_runtime.start,req:_runtime.req,res:_runtime.res,e:(_runtime.endAll - _runtime.start),fb:(_runtime.fb ? (_runtime.fb - _runtime.start) : 0),d:(_runtime.fb ? (_runtime.end - _runtime.fb) : 0),cb:(cb_performance || 0),a:_runtime.param,oe:((0 === pft) ? 1 : ((_runtime.start - pft) ? 0 : 1)),ds:((window.performance && window.performance.now && resourceTiming)?resourceTiming.domainLookupStart:0),de:((window.performance && window.performance.now && resourceTiming)?resourceTiming.domainLookupEnd:0),cs:((window.performance && window.performance.now && resourceTiming)?resourceTiming.connectStart:0),ce:((window.performance && window.performance.now && resourceTiming)?resourceTiming.connectEnd:0),ssl:((window.performance && window.performance.now && resourceTiming)?resourceTiming.secureConnectionStart:0)};/*js to android*/if(d.getAllResponseHeaders){mobileAjaxData.h = (d.getAllResponseHeaders() || '').substring(0, 2000)}ixrezaJsBridge.xhrData(mobileAjaxData ? B.stringify({i:T,p:'" + ua + "',u:mobileAjaxData.u,m:mobileAjaxData.m,st:mobileAjaxData.st,s:mobileAjaxData.s,req:mobileAjaxData.req,res:mobileAjaxData.res,e:mobileAjaxData.e,fb:mobileAjaxData.fb,d:mobileAjaxData.d,cb:mobileAjaxData.cb,h:mobileAjaxData.h,a:\"\",oe:mobileAjaxData.oe,ds:mobileAjaxData.ds,de:mobileAjaxData.de,cs:mobileAjaxData.cs,ce:mobileAjaxData.ce,ssl:mobileAjaxData.ssl}) : \"\");d._runtime = null;}" +
                "function onreadystateChange() {if(2 === d.readyState && d._runtime) {d._runtime.fb = (d._runtime.fb || w());}if(4 === d.readyState && d._runtime) {d._runtime.end = (d._runtime.end || w());}if(4 === d.readyState) {onreadystateLoad(0);}}" +     //onreadystatechange
                "function wrapped_onreadystatechange(onreadystatechange) {return function () {var dif,ret,cbErr,cbFailed = false;if( 2 === d.readyState && d._runtime ) {d._runtime.fb = (d._runtime.fb || w());}if( 4 === d.readyState && d._runtime ){dif = w();d._runtime.end = dif;d._runtime.readyState = 4;}try {ret = (onreadystatechange && onreadystatechange.apply(this, arguments))} catch(err) {cbFailed = true;cbErr = err;}if( 4 === d.readyState ) {cb_performance = (w() - dif);}onreadystateChange();if(cbFailed) {throw cbErr;}return ret;}}" +
                "function getParamSize(param){var param_string = '';param_string = param.toString ? param.toString() : '';return param_string.substring(0, 2000);}" +
                "var _d = arguments;if(!this._ignore) {this._runtime.start = w();this._runtime.req = (_d[0]) ? v(_d[0]) : 0;this._runtime.param = (_d[0]) ? getParamSize(_d[0]) : '';var d = this;var cb_performance = 0;var wrappedFlag = B.wrap(false, this, 'onreadystatechange', wrapped_onreadystatechange);if(!wrappedFlag) {B.sh(this, 'readystatechange', onreadystateChange, false);}if(!wrappedFlag) {setTimeout(function () {B.wrap(false, d, 'onreadystatechange', wrapped_onreadystatechange);}, 0)}" +
                "}" +
                "try{return r.apply(this,_d)}catch(e){return Function.prototype.apply.call(r,this,_d)}}}" +//patchSend end
                "try{if(!window.ixrezaJsBridge||!window.ixrezaJsBridge.pageData ||!window.ixrezaJsBridge.xhrData){return;}}catch(e){}" +
                "var B={wrap:function(e,t,r,n,i){" +
                "try{var a=t[r]}catch(t){if(ixrezaJsBridge.log(t),!e)return!1}if(!a&&!e)return!1;if(a&&a._ky_wrap)return!1;try{t[r]=n(a,i)}catch(e){return ixrezaJsBridge.log(e),!1}return t[r]._ky_wrap=[a],!0}," +
                "unwrap:function(e,t){try{var r=e[t]._ky_wrap;r&&(e[t]=r[0])}catch(e){ixrezaJsBridge.log(e)}}," +
                "each:function(e,t){var r;if(e)for(r=0;r<e.length&&(!e[r]||!t(e[r],r,e));r+=1);}," +
                "sh:function(e,t,r,n){return e.addEventListener?e.addEventListener(t,r,n):!!e.attachEvent&&e.attachEvent(\"on\"+t,r)}," +
                "stringify:r," +
                "trim:String.prototype.trim?function(e){return null==e?\"\":String.prototype.trim.call(e)}:function(e){return null==e?\"\":e.toString().replace(/^\\\\s+/,\"\").replace(/\\\\s+$/,\"\")}," +
                "extend:function(e,t){if(e&&t)for(var r in t)t.hasOwnProperty(r)&&(e[r]=t[r]);return e}," +
                "bind:function(e,t){return function(){return e.apply(t,arguments)}}" +
                "}," +
                "_={ready:function(){return J.load_time}," +
                "initEndTime:function(){J.end_time||(J.end_time=n())}," +
                "send:function(){" +
                "function e(){function e(e){return ixrezaJsBridge.log(e+\" 调试 \"+(n[e]>0?n[e]-r:-1)),n[e]>0?n[e]-r:-1}var t={};if(q&&q.timing){var n=q.timing;r=n.navigationStart;var i=e(\"domainLookupStart\"),a=e(\"domainLookupEnd\"),s=e(\"redirectStart\"),o=e(\"redirectEnd\"),d=e(\"connectStart\"),c=e(\"connectEnd\");t={ns:r,url:b.URL,pvid:T,fs:e(\"fetchStart\"),reqs:e(\"requestStart\"),rsps:e(\"responseStart\"),rspe:e(\"responseEnd\"),dcles:e(\"domContentLoadedEventStart\"),dclee:e(\"domContentLoadedEventEnd\"),di:e(\"domInteractive\"),dc:e(\"domComplete\"),dl:e(\"domLoading\"),les:e(\"loadEventStart\"),lee:e(\"loadEventEnd\"),ues:e(\"unloadEventStart\"),uee:e(\"unloadEventEnd\"),cs:-1,ce:-1,dls:-1,dle:-1,rds:-1,rde:-1,scs:-1,flag:0};c-d>=0&&(t.cs=d,t.ce=c),a-i>=0&&(t.dls=i,t.dle=a),(o-s>=0||o>0)&&(t.rds=s,t.rde=o),0==t.lee&&(t.ue=J.load_time-r),J.firstPaint&&(J.firstPaint=J.firstPaint-r),n.secureConnectionStart&&(t.scs=e(\"secureConnectionStart\"))}if(_.ct&&(t.ct=_.ct-r),q&&q.getEntriesByType){var u=q.getEntriesByType(\"navigation\");t.pfl=u.length&&u[0].encodedBodySize?u[0].encodedBodySize:0}return t}" +
                "function t(e){function t(e){return o[e]>0?o[e]:0}var r=q;if(r&&r.getEntriesByType){var n=[],i=J.ra,a=r.getEntriesByType(\"resource\");a&&(i=i.concat(a));for(var s=0;s<i.length;s++){var o=i[s];var d={st:t(\"startTime\"),rt:o.initiatorType,name:o.name,dr:t(\"duration\"),fs:t(\"fetchStart\"),dls:t(\"domainLookupStart\"),dle:t(\"domainLookupEnd\"),cs:t(\"connectStart\"),ce:t(\"connectEnd\"),scs:t(\"secureConnectionStart\"),reqs:t(\"requestStart\"),rsps:t(\"responseStart\"),rspe:t(\"responseEnd\"),ts:o.transferSize||0,ens:o.encodedBodySize||0,des:o.decodedBodySize||0};n.push(d)}return n}return null}" +
                "if(this.sended)return ixrezaJsBridge.log(\"return false, sended = \"+this.sended),!1;if(!this.ready())return ixrezaJsBridge.log(\"return false,  this.ready() = \"+this.ready()),!1;" +
                "var r = J.st, n={}," +
                "a,s,d,l,p;" +
                "try{" +
                "a=e()," +
                "s=0,i()>=L.fp_threshold&&(s+=2),o(a.lee)>=L.fs_threshold&&(s+=4),a.dcles>=L.dcles_threshold&&(s+=8),a.lee>=L.lee_threshold&&(s+=1)," +
                "s>0&&(n=t(a.les>0?a.les:(J.load_time-r)),a.flag=s),d={firp:J.firstPaint,firs:J.fs,dr:a.lee},B.extend(a,d),ixrezaJsBridge.log(\"page: \"+B.stringify(a))" +
                "}catch(e){ixrezaJsBridge.log(e)}" +
                "var data={};" +
                "data.RD=n||\"\",l=[];if(a.jen=0,J&&!J.isLoad){!k&&this.errors.length&&(l=c(this.errors),a.jen=l.length,ixrezaJsBridge.log(\"before dom error:\"+(l?B.stringify(l):\"\")),this.errors=[]),data.ED=l||\"\",a.header=\"\",data.PD=a||\"\";" +
                "try{ixrezaJsBridge.pageData(data?B.stringify(data):\"\")" +
                "/*调用bridge函数*/" +
                "}catch(e){}}" +
                "p=B.bind(u,this),p(),setInterval(p,'10000');" +
                "this.sended=!0,this.sa(1);" +
                "return !0" +
                "}," +
                "sa:function(e){this.ready()}," +
                "errors:[]," +
                "xhrs:[]}" +
                "" +
                ";if(!e._ky_runtime&&\"undefined\"!=typeof ixrezaJsBridge){" +
                "var b=document;" +
                "if(\"\"==b.URL)return void ixrezaJsBridge.log(\"doc.URL is empty\");" +
                "var J=e._ky_runtime={st:n(),ra:[]};" +
                "var L={};L.fp_threshold=ixrezaJsBridge.fp(), L.fs_threshold=ixrezaJsBridge.fs(), L.dcles_threshold=ixrezaJsBridge.dcles(), L.lee_threshold=ixrezaJsBridge.lee();" +
                "ixrezaJsBridge.log('fp:'+L.fp_threshold + ', fs:'+ L.fs_threshold + ', dcles:'+L.dcles_threshold + ', lee:'+ L.lee_threshold);" +
                "String.prototype.startsWith||(String.prototype.startsWith=function(e,t){return t=t||0,this.indexOf(e,t)===t});" +
                "for(var T=y(),q=e.performance?e.performance:e.Performance,D=null,k=!1,C={},R=!1,P=[[\"load\",function(){ixrezaJsBridge.log(\"load event begin.\"),p(),J&&(J.isLoad=!0)}],[\"beforeunload\",function(){ixrezaJsBridge.log(\"beforeunload event begin.\"),m()}],[\"pagehide\",function(){ixrezaJsBridge.log(\"pagehide event begin.\"),m()}],[\"unload\",function(){ixrezaJsBridge.log(\"unload event begin.\"),m()}]],x=0;x<P.length;x++)B.sh(e,P[x][0],P[x][1],!1);" +
                "e.addEventListener?(ixrezaJsBridge.log(\"add error listener\"),B.sh(e,\"error\",h,!1)):ixrezaJsBridge.log(\"add error listener fail!\");" +
                "for(var A=[[\"DOMContentLoaded\",f],[\"readystatechange\",l]],x=0;x<A.length;x++)B.sh(b,A[x][0],A[x][1],!1);" +
                "B.wrap(!1,e,\"requestAnimationFrame\",function(t){return function(){" +
                "return J.firstPaint=n(),e.requestAnimationFrame=t,t.apply(this,arguments)}" +//requestAnimationFrame
                "});" +
                "e.XMLHttpRequest&&e.XMLHttpRequest.prototype && (B.wrap(!1, e.XMLHttpRequest.prototype, 'open', S), B.wrap(!1, e.XMLHttpRequest.prototype, 'send', E));" + //patchSendXhr
                "window._ky_runtime&&(window._ky_runtime.getData = function (pageUrl){" +
                "function r(){function e(e){return ixrezaJsBridge.log(e+\" 调试 \"+(n[e]>0?n[e]-startTime:-1)),n[e]>0?n[e]-startTime:-1}var t={};if(q&&q.timing){var n=q.timing;startTime=n.navigationStart;var i=e(\"domainLookupStart\"),a=e(\"domainLookupEnd\"),s=e(\"redirectStart\"),o=e(\"redirectEnd\"),d=e(\"connectStart\"),c=e(\"connectEnd\");t={ns:startTime,url:pageUrl||\"\",pvid:T,fs:e(\"fetchStart\"),reqs:e(\"requestStart\"),rsps:e(\"responseStart\"),rspe:e(\"responseEnd\"),dcles:e(\"domContentLoadedEventStart\"),dclee:e(\"domContentLoadedEventEnd\"),di:e(\"domInteractive\"),dc:e(\"domComplete\"),dl:e(\"domLoading\"),les:e(\"loadEventStart\"),lee:e(\"loadEventEnd\"),ues:e(\"unloadEventStart\"),uee:e(\"unloadEventEnd\"),cs:-1,ce:-1,dls:-1,dle:-1,rds:-1,rde:-1,scs:-1,flag:0};c-d>=0&&(t.cs=d,t.ce=c),a-i>=0&&(t.dls=i,t.dle=a),(o-s>=0||o>0)&&(t.rds=s,t.rde=o),0==t.lee&&(t.ue=J.load_time-startTime),J.firstPaint&&(J.firstPaint=J.firstPaint-startTime),n.secureConnectionStart&&(t.scs=e(\"secureConnectionStart\"))}if(_.ct&&(t.ct=_.ct-startTime),q&&q.getEntriesByType){var u=q.getEntriesByType(\"navigation\");t.pfl=u.length&&u[0].encodedBodySize?u[0].encodedBodySize:0}return t}" +
                "function n(){function e(e){return s[e]>0?s[e]:0}var t=q;if(t&&t.getEntriesByType){var r=[],n=J.ra,i=t.getEntriesByType(\"resource\");i&&(n=n.concat(i));for(var a=0;a<n.length;a++){var s=n[a];var o={st:e(\"startTime\"),rt:s.initiatorType,name:s.name,dr:e(\"duration\"),fs:e(\"fetchStart\"),dls:e(\"domainLookupStart\"),dle:e(\"domainLookupEnd\"),cs:e(\"connectStart\"),ce:e(\"connectEnd\"),scs:e(\"secureConnectionStart\"),reqs:e(\"requestStart\"),rsps:e(\"responseStart\"),rspe:e(\"responseEnd\"),ts:s.transferSize||0,ens:s.encodedBodySize||0,des:s.decodedBodySize||0};r.push(o)}return r}return null}" +
                "var t=r();var i=n();try{ixrezaJsBridge.pageData(B.stringify({PD:t,RD:i}))" +
                "/*调用bridge函数*/" +
                "}catch(e){}" +
                "})}" +
                "" +
                "window.ixreZaMobile={" +
                "mobileAjxData:function(mobileAjaxData){" +
                "try{var resourceNow=mobileAjaxData.ds?mobileAjaxData.ds:0,resourceNow2=mobileAjaxData.de?mobileAjaxData.de:0,resourceNow3=mobileAjaxData.cs?mobileAjaxData.cs:0,resourceNow4=mobileAjaxData.ce?mobileAjaxData.ce:0,resourceNow5=mobileAjaxData.ssl?mobileAjaxData.ssl:0;" +
                "/*js to android*/" +
                "if(mobileAjaxData.fb<0){mobileAjaxData.fb = 100;mobileAjaxData.d=130};ixrezaJsBridge.xhrData(mobileAjaxData ? B.stringify({i:y(),p:'" + ua + "',u:mobileAjaxData.u,m:mobileAjaxData.m,st:mobileAjaxData.st,s:mobileAjaxData.s,req:mobileAjaxData.req,res:mobileAjaxData.res,e:mobileAjaxData.e,fb:mobileAjaxData.fb,d:mobileAjaxData.d,cb:mobileAjaxData.cb,h:mobileAjaxData.h,a:\"\",oe:mobileAjaxData.oe,ds:resourceNow,de:resourceNow2,cs:resourceNow3,ce:resourceNow4,ssl:resourceNow5}) : \"\");" +
                "}catch(e){}" +
                "}" +
                "}" +
                "}" +
                "(window,'"+ua+"');" +
                "";
    }
}
