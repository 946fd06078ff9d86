// Stand-in for the app's backend, which can't be had: the table from API path (under /mapi/, without
// ".json") to the handler that answers it. Paths with no entry here answer their data file entry
// (stubs/server/data/*.json) or, failing that, an empty object.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Routes {
    private static final String UB = "user/userBase/baseAPI/";
    private static final String IB = "insurance/insuranceBase/baseAPI/";
    private static final String IR = "insurance/insuranceRenew/baseAPI/";
    private static final String IS = "insurance/insuranceService/baseAPI/";
    private static final String ISS = "insurance/insuranceServiceSub/baseAPI/";
    private static final String IP = "insurance/insurancePayment/baseAPI/";

    private final BackendStandIn s;
    /** Lists shared by all users (comments of a content, keyed "comments:<targetId>"). */
    private final Map<String, List<JSONObject>> shared = new ConcurrentHashMap<>();

    Routes(BackendStandIn s) {
        this.s = s;
    }

    void register() {
        account();
        insurance();
        claims();
        health();
        content();
        userCenter();
        home();
    }

    // ---------------------------------------------------------------- A account, log-in, identity

    private void account() {
        // SMS / voice code: the stand-in "sends" a new code (read it with lastSmsCode(phone)).
        on(r -> {
            String phone = phone(r);
            s.newSmsCode(phone);
            return obj("step", "", "interval", 60, "timeoutSeconds", 60, "phone", phone);
        }, "smsCode", UB + "checkSmsCode", UB + "checkVoiceCode");

        // Log-in by phone and SMS code (or a one-key carrier token): creates the user on first log-in.
        on(r -> {
            String code = r.get("smsCode");
            if (!r.get("accessCode").isEmpty() && code.isEmpty()) {
                return login(r, r.get("phone", "13800138000"));
            }
            String phone = phone(r);
            s.checkSmsCode(phone, code);
            return login(r, phone);
        }, UB + "appLogin");
        // Log-in by password: the password set with registerPwd / upgradePwd.
        on(r -> {
            String phone = r.get("loginName", r.get("phone"));
            BackendStandIn.User u = s.knows(phone) ? s.userOf(phone) : null;
            if (u == null || u.password == null || !u.password.equals(r.get("loginPwd"))) {
                throw new BackendStandIn.Refusal("110003", "账号或密码错误");
            }
            return login(r, phone);
        }, UB + "yztLogin");
        // One-key log-in with the carrier's token (the carrier SDK is a stand-in: the phone is its test number).
        on(r -> login(r, r.get("phone", r.get("sourcePhone", "13800138000"))), "xuser/userBase/baseAPI/yysLogin");
        on(r -> r.user == null && !r.get("accessCode").isEmpty() ? login(r, r.get("phone", "13800138000"))
                : loginData(r.login(), false), UB + "notify");
        // Setting a password: the session's user, or the one whose log-in answer carried this yztKey.
        on(r -> {
            BackendStandIn.User u = r.user;
            if (u == null) {
                BackendStandIn.User byPhone = s.userOf(phone(r));
                if (byPhone.token == null || !("yzt" + byPhone.token).equals(r.get("yztKey"))) {
                    throw new BackendStandIn.Refusal("2", "请先登录");
                }
                u = byPhone;
            }
            u.password = r.get("loginPwd");
            return obj("setType", "1");
        }, UB + "registerPwd", UB + "upgradePwd");
        on(r -> {
            s.closeSession(r.user);
            return obj();
        }, "logout");
        on(r -> {
            s.checkSmsCode(r.get("phone", r.user == null ? "" : r.user.phone), r.get("smsCode"));
            return obj("result", "1");
        }, UB + "commonCheckSmsCode");
        on(r -> {
            BackendStandIn.User u = r.login();
            String phone = r.get("exchangePhoneNo");
            s.checkSmsCode(phone, r.get("smsCode"));
            s.changePhone(u, phone);
            return obj("phone", phone);
        }, UB + "changePhoneNo");
        on(r -> user(r.login()), "userInfo");
        on(r -> obj("cancelFlag", 0, "content", ""), UB + "checkUserCancel");
        on(r -> obj("isVerify", "0", "result", "1"), UB + "verify");
        on(r -> obj("list", r.user == null ? new JSONArray() : BackendStandIn.array(r.user.list("logins"))), UB + "loginInfo");
        on(r -> obj(), UB + "unyztBind", IP + "unBindJKB");

        // Identity ("five items"): saved on the user and shown again.
        on(r -> {
            BackendStandIn.User u = r.login();
            JSONObject f = r.fields();
            f.put("status", 1);
            f.put("customerNo", "C" + u.userId);
            u.profile.putAll(f);
            return obj("result", "1", "customerNo", "C" + u.userId);
        }, "bindIdentity", UB + "bindIdentity");
        on(r -> {
            r.login().profile.put("agentCode", r.get("agentCode"));
            r.login().profile.put("agentChannel", r.get("agentChannel"));
            return obj("result", "1");
        }, "agentBindIdentity");
        on(r -> r.user == null ? obj() : bound(r.user), "boundIdentity", UB + "boundIdentity");
        on(r -> {
            BackendStandIn.User u = r.login();
            u.profile.put("avatar", s.origin() + "/img/avatar_" + u.userId + "_200x200.png");
            return obj("avatar", u.profile.get("avatar"));
        }, UB + "uploadUserPhotoImg");
        on(r -> {
            JSONObject d = obj("result", "1", "authStatus", "1");
            d.putAll(r.fields());
            return d;
        }, UB + "ocrAuthRecord");
    }

    private JSONObject login(BackendStandIn.Req r, String phone) {
        if (phone.isEmpty()) {
            throw new BackendStandIn.Refusal("2", "请输入手机号");
        }
        boolean fresh = !s.knows(phone);
        BackendStandIn.User u = s.userOf(phone);
        s.openSession(u);
        u.list("logins").add(0, obj("loginTime", now(), "deviceName", r.get("deviceName", r.get("deviceType")),
                "deviceMold", r.get("deviceMold"), "loginType", r.path.endsWith("yztLogin") ? "密码登录"
                        : r.get("smsCode").isEmpty() ? "一键登录" : "验证码登录"));
        return loginData(u, fresh);
    }

    private JSONObject loginData(BackendStandIn.User u, boolean fresh) {
        return obj("userId", u.userId, "accessToken", u.token, "phone", u.phone, "isReg", fresh ? 1 : 0,
                "isVerify", "0", "isUpgrade", "0", "isBoot", "0", "isMerge", "0", "setType", u.password == null ? "0" : "1",
                "avatar", u.profile.getString("avatar"), "createTime", now(), "vitalityClientId", "V" + u.userId,
                "yztKey", "yzt" + u.token);
    }

    private JSONObject user(BackendStandIn.User u) {
        JSONObject o = obj("phone", u.phone, "avatar", u.profile.getString("avatar"),
                "hasBound", u.profile.containsKey("idCardNo") ? 1 : 0, "hasBoundBankCard", u.list("bankCards").isEmpty() ? 0 : 1,
                "status", u.profile.getIntValue("status"));
        o.putAll(bound(u));
        return o;
    }

    private JSONObject bound(BackendStandIn.User u) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"idType", "idCardNo", "realName", "sex", "birthday", "birthdayStr", "residenceId",
                "hasSocialSecurity", "status", "customerNo", "provinceCode", "provinceName", "cityCode", "cityName",
                "areaCode", "areaName", "detailAddress"}) {
            if (u.profile.containsKey(k)) {
                o.put(k, u.profile.get(k));
            }
        }
        return o;
    }

    // ---------------------------------------------------------------- B insurance: products, insured persons, orders

    private void insurance() {
        // Products: the list by category, a product's detail, plans and share info (data file "products").
        on(r -> {
            String code = r.get("mainClassifyCode");
            JSONObject all = (JSONObject) s.dataOf("$products/list", r);
            JSONArray tabs = all.getJSONObject("tabs").getJSONArray(code.isEmpty()
                    ? all.getJSONArray("mainClassifyInfos").getJSONObject(0).getString("mainClassifyCode") : code);
            return obj("sign", code + ":" + (tabs == null ? 0 : tabs.size()), "mainClassifyInfos", all.get("mainClassifyInfos"),
                    "content", tabs == null ? new JSONArray() : tabs);
        }, "insurance/insurancePurchase/baseAPI/insuranceLists");
        on(r -> obj("content", s.dataOf("$products/all", r)), IB + "insuranceLists");
        on(r -> product(r, r.get("insuranceId", r.get("insId"))), IB + "insuranceDetail");
        on(r -> {
            JSONObject p = product(r, r.get("insuranceId", r.get("insId")));
            return obj("finalPrice", p.getString("minPrice"), "showShareCoverage", "0", "insuranceArrangeLimit", 0,
                    "insuranceArranges", p.get("insuranceArrange"), "insuranceDutyDisplays", p.get("insuranceDutyDisplays"));
        }, IB + "insurancePlan");
        on(r -> {
            JSONObject p = product(r, r.get("insuranceId"));
            return obj("shareTitle", p.get("insuranceName"), "shareIntroduction", p.get("introduction"),
                    "shareInsuranceIntroduction", p.get("introduction"), "shareImageUrl", s.origin() + "/img/share_" + p.get("insuranceId") + "_200x200.png",
                    "shareUrl", s.origin() + "/h5/product/" + p.get("insuranceId") + ".html", "sharePageTitle", p.get("insuranceName"));
        }, IB + "insuranceDetailShareInfo", "newActivity/shareInsDetailPage");

        // Insured persons: kept per user, with both the user-centre and the service paths.
        Col ins = new Col("insurants", "insurantId", "content");
        on(ins::add, ISS + "createInsurantInfo", UB + "createInsurantInfo", "createInsurantInfo");
        on(ins::update, ISS + "updateInsurantInfo", UB + "updateInsurantInfo", "updateInsurantInfo");
        on(r -> {
            ins.remove(r);
            return "删除成功";
        }, ISS + "removeInsurantInfo", "removeInsurantInfo");
        on(ins::list, ISS + "insurantInfoList");
        on(ins::get, ISS + "insurantInfo", UB + "insurantInfo", "insurantInfo");
        on(r -> obj("status", "0", "promot", "", "insurantList", new JSONArray(), "isLackInfo", "0"),
                UB + "insurantInfoCheckByRelation", IR + "validateRenewalInsurantList", IB + "validateInsurantsDuty",
                IR + "validRenewalInsurantLackInfo");
        on(r -> r.user == null ? obj() : user(r.user), UB + "applicantPreInfo");

        // Addresses (province / city / county) come from the data file "$areas".
        on(r -> obj("provinceList", s.dataOf("$areas/provinces", r)), UB + "province");
        on(r -> obj("cityList", pick("$areas/cities", r.get("provinceCode"), r)), UB + "city");
        on(r -> obj("countyList", pick("$areas/counties", r.get("cityCode"), r)), UB + "county");

        // Orders: premium calculation, placing an order, the order list and detail; payment stays unpaid
        // because the payment SDKs are stand-ins.
        on(r -> {
            JSONObject p = product(r, r.get("insuranceId"));
            String price = r.get("paymentMoney", p.getString("minPrice"));
            return obj("price", price, "priceStr", price, "originalPrice", price, "originalPriceStr", price, "isShowDiscount", "0",
                    "premium", price, "totalPremium", price);
        }, IB + "premiumCalculation", IB + "insuranceCalcPrice", "calcPrice", IR + "renewalCalculate",
                IR + "renewalCalculateStandard", "calcForGroupRenewalPolicyStandard");
        Col orders = new Col("orders", "orderNo", "content");
        on(r -> {
            JSONObject p = product(r, r.get("insuranceId", r.get("productId")));
            JSONObject o = orders.addItem(r);
            o.put("orderId", o.get("orderNo"));
            o.put("type", 2);
            o.put("insuranceId", p.get("insuranceId"));
            o.put("insuranceName", p.get("insuranceName"));
            o.put("insPlanName", p.getJSONArray("insPlans").getJSONObject(0).get("insPlanName"));
            o.put("price", r.get("paymentMoney", r.get("totalFee", p.getString("minPrice"))));
            o.put("date", now());
            o.put("insurant", insurantNames(r.get("insurants")));
            o.put("payUrl", s.origin() + "/h5/pay/" + o.get("orderNo") + ".html");
            return o;
        }, IB + "placeOrder", IB + "insuranceCalcGenerate", IB + "memRightsGeneOrder", IR + "generateRenewalOrder",
                IR + "generateRenewalOrderStandard", "generateGroupRenewOrderStandard");
        on(r -> {
            JSONObject d = orders.list(r);
            String type = r.get("type", "1");
            if (!"1".equals(type) && !"0".equals(type)) {
                d.getJSONArray("content").removeIf(o -> !type.equals(((JSONObject) o).getString("type")));
            }
            return d;
        }, "policyList", "agentPolicyList");
        on(r -> {
            r.p.putIfAbsent("orderNo", r.get("policyId"));
            JSONObject o = new JSONObject(true);
            o.putAll(orders.get(r));
            o.put("policyNo", o.get("orderNo"));
            o.put("createdTime", o.get("date"));
            o.put("holderName", r.user.profile.getString("realName"));
            o.put("holderPhone", r.user.phone);
            try {
                o.put("insurant", JSON.parseArray(o.getString("insurants")));
            } catch (Exception ignored) {
                // no readable insurant list
            }
            return o;
        }, "policyDetail", "policyHolder");
        on(r -> obj("count", r.user == null ? 0 : r.user.list("orders").size()), "myPolicyNumber");
        on(r -> {
            JSONObject o = orders.find(r, r.get("policyNo", r.get("policyId", r.get("orderNo"))));
            JSONArray list = new JSONArray();
            if (o != null) {
                try {
                    list = JSON.parseArray(o.getString("insurants"));
                } catch (Exception ignored) {
                    // an order placed without a readable insurant list shows none
                }
            }
            return obj("insurants", list, "content", list);
        }, "policyInsurants", IR + "renewalInsurantInfoList");
        on(r -> {
            JSONObject o = orders.find(r, r.get("orderNo"));
            return obj("status", 0, "result_msg", "订单未支付",
                    "insId", o == null ? r.get("insId") : o.get("insuranceId"),
                    "insuranceName", o == null ? "" : o.get("insuranceName"),
                    "userName", r.user == null ? "" : r.user.profile.getString("realName"), "orderDate", o == null ? "" : o.get("date"));
        }, "updatePaymentStatus", "validateOrder");
        // Pre-pay: the order is found and the (stand-in) payment SDK gets its parameters; it answers unpaid.
        on(r -> {
            JSONObject o = orders.find(r, r.get("orderNo"));
            if (o == null && r.user != null) {
                throw new BackendStandIn.Refusal("2", "订单不存在");
            }
            String prepay = s.newId("prepay");
            String nonce = s.newId("n");
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            return obj("orderNo", r.get("orderNo"), "totalMoney", r.get("totalMoney"), "appid", "wx-standin", "partnerid", "standin",
                    "partnerId", "standin", "prepayid", prepay, "prepayId", prepay, "noncestr", nonce, "nonceStr", nonce,
                    "timestamp", time, "timeStamp", time, "package", "Sign=WXPay", "packageValue", "Sign=WXPay", "sign", "standin",
                    "orderInfo", "standin-order=" + r.get("orderNo"), "payUrl", s.origin() + "/h5/pay/" + r.get("orderNo") + ".html");
        }, "wechatPrePay", "alipayPrePay", IP + "healthWalletPreparePay", IB + "healthWalletPrePayForManual",
                IB + "immediatePayment", "medicalOrderSerialNumber", IR + "getSignAndPayInfoWX", IR + "wechatPreSign");

        // Bank cards for auto-renewal and cash-out: kept per user.
        Col cards = new Col("bankCards", "bindId", "accountList");
        on(r -> {
            JSONObject c = cards.addItem(r);
            String no = r.get("bankAccountNo", r.get("accountNo"));
            c.put("bankNo", no);
            c.put("unsensitiveAccountNo", no.length() > 4 ? "**** " + no.substring(no.length() - 4) : no);
            c.put("enAccountNo", no);
            c.put("icoUrl", s.origin() + "/img/bank_" + r.get("bankCode") + "_80x80.png");
            c.put("bankCardTypeName", "储蓄卡");
            return obj("bindId", c.get("bindId"), "unsensitiveAccountNo", c.get("unsensitiveAccountNo"), "enAccountNo", no,
                    "dialogMsg", "绑卡成功");
        }, IB + "updateBindCardInfo", IR + "updateAutoRenewalInfo", IR + "updateAutoRenewalAccount", "insertAndUpdateBank",
                IR + "updateAutoRenewalInfoForHeathpurse");
        on(r -> {
            JSONObject d = cards.list(r);
            d.put("count", String.valueOf(d.getJSONArray("accountList").size()));
            return d;
        }, IR + "getAutoRenewalAccount", IB + "queryBindCardInfo", "queryRenewalBankAccountInfo");
        on(r -> obj("count", r.user == null ? 0 : r.user.list("orders").size(), "autoRenewType", "1"),
                IR + "getCouldAutoRenewCount", IR + "queryDefaultAutoRenewType");

        // Gift cards and redeem codes: a code is accepted once.
        on(r -> {
            BackendStandIn.User u = r.login();
            String code = r.get("convertCode");
            for (JSONObject c : u.list("redeemed")) {
                if (code.equals(c.getString("code"))) {
                    return obj("code", 0, "alertCode", 0, "alertMsg", "兑换码已使用");
                }
            }
            if (code.length() < 6) {
                return obj("code", 0, "alertCode", 0, "alertMsg", "兑换码无效");
            }
            u.list("redeemed").add(obj("code", code));
            return obj("code", 1, "alertCode", 1, "alertMsg", "兑换成功", "couponDetailId", s.newId("CP"));
        }, "insurance/insuranceGift/baseAPI/convertCard", "paCard/api/codeExchangeCoupon");

        // Surrender: applying keeps a surrender record shown again by its detail.
        Col surrenders = new Col("surrenders", "surrenderNo", "content");
        on(r -> {
            JSONObject order = orders.find(r, r.get("orderNo"));
            JSONObject o = surrenders.addItem(r);
            o.put("policyNo", r.get("orderNo"));
            o.put("insuranceName", order == null ? "" : order.get("insuranceName"));
            o.put("applicantName", r.user.profile.getString("realName"));
            o.put("payMoney", order == null ? "" : order.get("price"));
            o.put("surrenderMoney", "0.00");
            o.put("isAllowSurrender", order != null && "6".equals(order.getString("type")) ? "1" : "0");
            o.put("surrenderReasonList", JSON.parseArray("[{\"code\":\"1\",\"name\":\"不想要了\"},{\"code\":\"2\",\"name\":\"买错了\"}]"));
            return o;
        }, IB + "policySurrenderApply");
        on(r -> "提交成功", IB + "policySurrenderCommit", IB + "policySurrenderReCommit", IB + "policeCheckCommitMaterial",
                IS + "delSurrendAccept");
        on(r -> {
            JSONObject o = surrenders.find(r, r.get("surrenderNo"));
            if (o == null && r.user != null && !r.user.list("surrenders").isEmpty()) {
                o = r.user.list("surrenders").get(0);
            }
            return o == null ? obj("orderNo", r.get("orderNo")) : o;
        }, IB + "policySurrenderDetail");
        on(r -> obj("isAllow", "1", "result", "1"), IB + "policySurrenderIsAllow");

        // Uploads: every image upload answers a Photo with an id and a URL the stand-in serves.
        on(this::photo, "imageUpload", IB + "insuranceImageUpload", IB + "policySurrenderUploadImage",
                IS + "materialImageUpload", IS + "autoValidateSignUpload", "claimsImageUploadSupplement",
                "claimsAppealImageUpload", "file/upload_pic_v2");
    }

    private JSONObject product(BackendStandIn.Req r, String id) {
        JSONObject all = (JSONObject) s.dataOf("$products/detail", r);
        JSONObject p = all.getJSONObject(id);
        if (p == null) {
            p = all.getJSONObject(all.keySet().iterator().next());
        }
        return p;
    }

    private String insurantNames(String insurants) {
        try {
            List<String> names = new ArrayList<>();
            for (Object o : JSON.parseArray(insurants)) {
                names.add(((JSONObject) o).getString("insurantName"));
            }
            return String.join("、", names);
        } catch (Exception e) {
            return "";
        }
    }

    private JSONObject photo(BackendStandIn.Req r) {
        String id = s.newId("IMG");
        String name = r.files.isEmpty() ? "" : r.get(r.files.keySet().iterator().next());
        return obj("imageId", id, "imageName", name, "imageUrl", s.origin() + "/img/upload_" + id + ".png",
                "thumbPath", s.origin() + "/img/upload_" + id + "_200x200.png");
    }

    // ---------------------------------------------------------------- C claims, medical services

    private void claims() {
        Col claims = new Col("claims", "claimsApplyId", "content");
        on(r -> {
            JSONObject c = claims.addItem(r);
            c.put("docuno", "D" + c.getString("claimsApplyId"));
            c.put("applyTime", now());
            c.put("type", 1);
            c.put("typeName", "审核中");
            c.put("insurantPersonName", r.get("insurantName", r.get("customerName",
                    r.user == null ? "" : r.user.profile.getString("realName"))));
            return obj("claimsApplyId", c.get("claimsApplyId"), "applyId", c.get("claimsApplyId"), "claimsType", r.get("claimsType"),
                    "isNeedAuth", "0");
        }, "claimsApply", "claims/reimburse/reimburseApply");
        on(r -> {
            JSONObject d = claims.list(r);
            d.put("isShowBanner", "0");
            return d;
        }, "claimsRecordList", "claims/reimburse/reimburseRecordList");
        on(r -> {
            r.p.putIfAbsent("claimsApplyId", r.get("applyId"));
            JSONObject c = claims.find(r, r.get("claimsApplyId"));
            if (c == null) {
                c = claims.findBy(r, "docuno", r.get("docuno", r.get("docuNo")));
            }
            if (c == null) {
                throw new BackendStandIn.Refusal("2", "理赔记录不存在");
            }
            JSONObject d = new JSONObject(true);
            d.putAll(c);
            d.put("statusDesc", c.get("typeName"));
            d.put("isShowCancle", "1".equals(c.getString("type")) ? "1" : "0");
            return d;
        }, "claimsRecordDetail", "claims/reimburse/reimburseRecordDetail");
        on(r -> {
            JSONObject c = claims.find(r, r.get("claimsApplyId"));
            if (c == null) {
                c = claims.findBy(r, "docuno", r.get("docuno"));
            }
            if (c != null) {
                c.put("type", 5);
                c.put("typeName", "已撤销");
            }
            return obj("claimsApplyId", r.get("claimsApplyId"));
        }, "cancelClaims");
        on(r -> {
            JSONObject c = claims.find(r, r.get("claimsApplyId", r.get("applyId")));
            if (c != null) {
                c.put("imageIdList", r.get("imageIdList"));
                c.put("typeName", "已提交，审核中");
            }
            return obj("claimsApplyId", r.get("claimsApplyId", r.get("applyId")), "docuno", c == null ? "" : c.get("docuno"),
                    "insurantPersonName", c == null ? "" : c.get("insurantPersonName"), "applyTime", c == null ? "" : c.get("applyTime"),
                    "notice", "资料已提交，请等待审核");
        }, "claimsRecordCommitVersionTwo", "claims/reimburse/reimburseCommit", "commitSupplementImage", "caseImageCommit");
        on(r -> {
            JSONObject c = claims.findBy(r, "docuno", r.get("docuNo", r.get("docuno")));
            JSONArray steps = new JSONArray();
            steps.add(obj("title", "提交申请", "time", c == null ? now() : c.get("applyTime"), "status", "1"));
            steps.add(obj("title", "审核中", "time", "", "status", "0"));
            steps.add(obj("title", "结案", "time", "", "status", "0"));
            return obj("docuNo", r.get("docuNo"), "title", c == null ? "" : c.get("typeName"), "statusMapVos", steps);
        }, "getClaimsStatusMapSpeed");
        on(r -> obj("message", "已催办", "noticeUrl", ""), "claimCaseUrgent");
        // Claims are open; the applicant must have bound his identity first.
        on(r -> {
            String bound = r.user != null && r.user.profile.containsKey("idCardNo") ? "Y" : "N";
            return obj("claimsApplyIsOpen", "Y", "isBound", bound, "isRealName", bound, "isForceIdentification", "N", "isIdCardType", "Y");
        }, "claims/claim/checkIdentityInfo");

        // Appeals, appointments and pre-authorizations: kept per user.
        Col appeals = new Col("appeals", "appealId", "content");
        on(r -> obj("appealInfo", appeals.addItem(r)), "claimsAppeal");
        on(appeals::list, "claimsAppeals");
        on(appeals::get, "claimsAppealDetail");
        Col appoints = new Col("appointments", "appointOrDirectPayNo", "content");
        on(r -> {
            JSONObject a = appoints.addItem(r);
            a.put("preengagementNo", a.get("appointOrDirectPayNo"));
            a.put("status", "1");
            a.put("statusName", "预约中");
            return obj("appointOrDirectPayNo", a.get("appointOrDirectPayNo"), "preengagementNo", a.get("appointOrDirectPayNo"));
        }, "vipOutpatientAppointApply", "outpatientDirectPayApply");
        on(appoints::update, "vipOutpatientAppointUpdate");
        on(appoints::list, "appointOrDirectPayList", "queryAppointAndDirectPayNewList");
        on(appoints::get, "appointOrDirectPayDetail", "appointOrDirectPayUpdateDetail");
        on(r -> {
            JSONObject a = appoints.find(r, r.get("appointOrDirectPayNo"));
            if (a != null) {
                a.put("status", "5");
                a.put("statusName", "已取消");
            }
            return obj("result", "1");
        }, "cancelServices");
        Col preAuths = new Col("preAuths", "preAuthorizationNo", "content");
        on(r -> obj("preAuthorizationNo", preAuths.addItem(r).get("preAuthorizationNo")), "preAuthorizationApply");
        on(preAuths::list, "preAuthorizationList");
        on(preAuths::get, "preAuthorizationDetail");

        // Hospital cities: search in the data file's list.
        on(r -> {
            String key = r.get("keyword", r.get("keyWord", r.get("cityName")));
            JSONArray out = new JSONArray();
            for (Object c : (JSONArray) s.dataOf("$cities", r)) {
                if (!key.isEmpty() && JSON.toJSONString(c).contains(key)) {
                    out.add(c);
                }
            }
            return obj("content", out, "isLastPage", "1");
        }, "medical/medicalproduct/mProduct/searchHospitalCityList");
    }

    // ---------------------------------------------------------------- D health credit, steps, running

    private void health() {
        on(r -> {
            BackendStandIn.User u = r.login();
            u.profile.put("healthCredit", "1");
            u.profile.putAll(r.fields());
            return obj("status", "1", "joinStatus", "1", "title", "开通成功", "creditScore", "0", "desc", "完成每日健康任务得健康分",
                    "bottonDes", "去做任务", "bottonRouter", "/health/healthTaskWalk");
        }, "helloRun/club/home/joinHelloRunClubV20", "helloRun/club/home/joinHRCV20", "helloRun/club/home/joinHelloRunClub",
                IB + "openHealthCredit");
        on(r -> obj("isJoin", r.user != null && r.user.profile.containsKey("healthCredit") ? "1" : "0",
                "alertFlag", 0), "health/credit/out/judgeOutUserAlterJoinHealthCredit", "helloRun/club/home/determineUserInfo");
        // Uploaded measurements are kept and listed by the history pages.
        on(r -> record(r, "bloodPressure"), "health/paicVdp/data/tenant/39/bloodPressure/partnerSystem/1");
        on(r -> record(r, "bloodSugar"), "health/partnerData/data/tenant/39/bloodGlucose/partnerSystem/1");
        on(r -> record(r, "weight"), "health/paicVdp/data/tenant/39/weight/partnerSystem/1");
        on(r -> record(r, "sleep"), "health/paicVdp/data/tenant/39/sleepClockIn/partnerSystem/1");
        on(r -> history(r, "bloodPressure"), "health/credit/record/queryBloodPressureHistoryList");
        on(r -> history(r, "bloodSugar"), "health/credit/record/bloodSugarRecordList");
        on(r -> history(r, "weight"), "health/credit/record/queryWeightHistoryList");
        on(r -> history(r, "sleep"), "health/credit/record/querySleepHistoryList");
        // Steps: uploads are kept; the walk pages show the latest count and the history lists them.
        on(r -> {
            if (r.user != null) {
                JSONObject day = r.fields();
                day.put("stepNum", r.num("stepNum", r.num("depStepNum", 0)));
                day.put("sportDate", r.get("sportDate", now().substring(0, 10)));
                r.user.list("steps").add(0, day);
            }
            return obj("result", "1");
        }, "getUserInfo", "vitality", "goodDoctor/health/api/stepUpload", "stepAssistant/step/syncStepAndWeight",
                "stepAssistant/step/syncStepSource");
        on(r -> {
            int steps = r.user == null || r.user.list("steps").isEmpty() ? 0 : r.user.list("steps").get(0).getIntValue("stepNum");
            return obj("headingTitle", "今日步数", "titleFirst", "今日已走", "titleSecond", "目标6000步", "stepNum", steps, "unit", "步",
                    "maxTaskNum", 6000, "buttonDesc", steps >= 6000 ? "已完成" : "继续加油", "joinHRCFlag",
                    r.user != null && r.user.profile.containsKey("healthCredit") ? "1" : "0");
        }, "health/credit/sportsMan/walkHomeData", "goodDoctor/health/credit/task/walkHomeData");
        on(r -> {
            JSONArray days = new JSONArray();
            int max = 0;
            for (JSONObject d : r.user == null ? new ArrayList<JSONObject>() : r.user.list("steps")) {
                days.add(obj("stepNum", d.getIntValue("stepNum"), "sportDate", d.get("sportDate"), "km", d.getString("km"),
                        "kaluli", d.getString("kaluli")));
                max = Math.max(max, d.getIntValue("stepNum"));
            }
            return obj("historyMaxStep", String.valueOf(max), "stepNumTitle", "步数", "historyMaxStepTitle", "历史最高", "stepListVo", days);
        }, "stepAssistant/step/queryUserSportInfoListbyTime");
        on(r -> {
            if (r.user != null) {
                r.user.list("runs").add(0, obj("runningId", s.newId("RUN"), "date", now()));
            }
            return obj("result", "1");
        }, "parkRun/run/uploadRunData", "parkRun/run/runAttendance");
        on(r -> obj("content", r.user == null ? new JSONArray() : BackendStandIn.array(r.user.list("runs"))),
                "parkRun/run/getRunDataHis");
        on(r -> obj("result", "1", "imageUrl", s.origin() + "/img/run_" + s.newId("P") + ".png"), "parkRun/run/uploadRunPhoto");
    }

    private JSONObject record(BackendStandIn.Req r, String kind) {
        JSONObject item = r.fields();
        item.put("recordTime", now());
        item.put("recordId", s.newId("R"));
        if (r.user != null) {
            r.user.list(kind).add(0, item);
        }
        return obj("flag", "1", "message", "记录成功", "recordId", item.get("recordId"));
    }

    private JSONObject history(BackendStandIn.Req r, String kind) {
        JSONArray list = r.user == null ? new JSONArray() : BackendStandIn.array(r.user.list(kind));
        return obj("data", list, "pageNo", 1, "pageSize", list.size(), "totalPages", 1, "totalRows", list.size(), "hasNextPage", false);
    }

    // ---------------------------------------------------------------- E content: comments, follows, likes

    private void content() {
        on(r -> {
            BackendStandIn.User u = r.login();
            String target = r.get("targetId");
            JSONObject c = obj("id", Integer.parseInt(s.newId("")), "uuid", s.newId("c"),
                    "userNick", nick(u), "userAvatar", s.origin() + "/img/avatar_" + u.userId + "_200x200.png",
                    "content", r.get("comment"), "level", "0".equals(r.get("parentId", "0")) ? 1 : 2, "pubAt",
                    System.currentTimeMillis(), "commentNum", 0, "thumbupNum", 0, "isThumup", false, "userId", u.userId,
                    "reply", new JSONArray());
            sharedList("comments:" + target).add(0, c);
            JSONObject d = new JSONObject(true);
            d.putAll(c);
            d.put("subcode", 0);
            d.put("submsg", "评论成功");
            return d;
        }, "content/studio/comment");
        on(r -> {
            List<JSONObject> list = sharedList("comments:" + r.get("targetId"));
            return obj("commentNum", list.size(), "auth", r.user == null ? "0" : "1", "userType", "0",
                    "list", BackendStandIn.array(list), "top", new JSONArray());
        }, "content/studio/commentlist");
        on(r -> obj("content", new JSONArray()), "content/studio/commentreply");
        on(r -> {
            String id = r.get("id");
            for (List<JSONObject> l : shared.values()) {
                synchronized (l) {
                    l.removeIf(c -> id.equals(c.getString("id")) && r.user != null && r.user.userId.equals(c.getString("userId")));
                }
            }
            return obj("result", "1", "subcode", 0);
        }, "content/studio/delcomment");
        on(r -> {
            String id = r.get("targetId");
            boolean up = !"0".equals(r.get("action", "1"));
            for (List<JSONObject> l : shared.values()) {
                synchronized (l) {
                    for (JSONObject c : l) {
                        if (id.equals(c.getString("id"))) {
                            c.put("thumbupNum", Math.max(0, c.getIntValue("thumbupNum") + (up ? 1 : -1)));
                            c.put("isThumup", up);
                            return obj("thumbupNum", c.get("thumbupNum"), "isThumup", up, "status", up ? 1 : 0);
                        }
                    }
                }
            }
            return obj("thumbupNum", up ? 1 : 0, "isThumup", up, "status", up ? 1 : 0);
        }, "content/studio/thumbup", "live/studio/studiothump");
        on(r -> obj("result", "1"), "content/comment/setTop");
        // Follow / collect / subscribe toggle a per-user set; the follow list lists it.
        on(r -> toggle(r, "follows", r.get("targetId", r.get("agentId", r.get("studioId")))), "live/follow/follow");
        on(r -> toggle(r, "collects", r.get("targetId", r.get("id"))), "live/collection/collect");
        on(r -> toggle(r, "subscribes", r.get("studioId", r.get("id"))), "live/studio/subscribe");
        on(r -> obj("list", r.user == null ? new JSONArray() : BackendStandIn.array(r.user.list("follows"))), "live/follow/list");
        on(r -> obj("result", !r.get("content").contains("违禁"), "words", r.get("content").contains("违禁") ? "违禁" : ""),
                "live/sensitive/validate");
    }

    private JSONObject toggle(BackendStandIn.Req r, String set, String id) {
        BackendStandIn.User u = r.login();
        List<JSONObject> l = u.list(set);
        synchronized (l) {
            boolean had = l.removeIf(o -> id.equals(o.getString("targetId")));
            if (!had) {
                l.add(0, obj("targetId", id, "targetType", r.get("targetType"), "time", now(), "agentId", r.num("agentId", 0),
                        "nick", r.get("nick", "健康小助手"), "avatar", s.origin() + "/img/agent_80x80.png"));
            }
            return obj("status", had ? 0 : 1, "isFollow", !had, "followStatus", had ? 0 : 1, "result", "1");
        }
    }

    private static String nick(BackendStandIn.User u) {
        return u.phone.length() >= 11 ? u.phone.substring(0, 3) + "****" + u.phone.substring(7) : u.phone;
    }

    // ---------------------------------------------------------------- F user centre: feedback, messages, points

    private void userCenter() {
        Col feedback = new Col("feedback", "feedbackId", "content");
        on(r -> {
            JSONObject f = feedback.addItem(r);
            f.put("userName", r.get("phone", r.user == null ? "" : r.user.phone));
            f.put("userbackTime", now());
            f.put("userBackInfo", r.get("feedBack", r.get("content")));
            f.put("backYorN", 0);
            return obj("result", "1");
        }, "userFeedBack");
        on(feedback::list, "userFeedBackHistoryList");
        // Messages: the user's list (a welcome message after log-in); reading clears the unread count.
        on(r -> obj("newMsgCount", r.user == null ? 0 : r.user.profile.getIntValue("read") == 0 ? 1 : 0),
                "message-center-api/msg/checkNewMsg");
        on(r -> {
            JSONObject d = (JSONObject) s.dataOf("message-center-api/msg/getMsgTypeList", r);
            for (Object t : d.getJSONArray("msgTypeList")) {
                ((JSONObject) t).put("newMsgCount", r.user == null || r.user.profile.getIntValue("read") > 0 ? 0 : 1);
            }
            return d;
        }, "message-center-api/msg/getMsgTypeList");
        on(r -> {
            if (r.user != null) {
                r.user.profile.put("read", 1);
            }
            return obj();
        }, "message-center-api/msg/unreadClear");
        // Points: reading the balance; earning from events.
        on(r -> obj("integral", r.user == null ? 0 : r.user.profile.getIntValue("points"),
                "totalIntegral", r.user == null ? 0 : r.user.profile.getIntValue("points")), "userIntegralInfo");
        on(r -> {
            BackendStandIn.User u = r.login();
            u.profile.put("points", u.profile.getIntValue("points") + 10);
            u.list("pointRecords").add(0, obj("eventId", r.get("eventId", r.get("taskCode")), "integral", 10, "time", now()));
            return obj("resultCode", "1", "resultMessage", "获得10积分", "integral", "10", "alterCode", 1, "alterMsg", "获得10积分");
        }, "integralEvent", "integral/addIntegral", "health/integration/baseApi/drawIntegralEvent", "healthTask/drawIntegration",
                "helloRun/club/task/addTaskIntegration");
        on(r -> obj("content", r.user == null ? new JSONArray() : BackendStandIn.array(r.user.list("pointRecords"))),
                "integralDetailList");
        on(r -> obj("code", 1, "couponDetailId", s.newId("CP"), "alertMsg", "兑换成功"), "exchangeCoupon");
        // Delivery addresses for rewards.
        Col addresses = new Col("addresses", "addressId", "content");
        on(addresses::add, "vitalityUserAddDeliveryAddress");
        on(r -> obj("email", r.user == null ? "" : r.user.profile.getString("email")), "queryEmailByUserId");
        on(r -> {
            if (r.user != null) {
                r.user.profile.put("email", r.get("email", r.get("emailAdress")));
            }
            return obj("result", "1", "message", "已发送至 " + r.get("email", r.get("emailAdress")));
        }, "sendPolicyProofByEmail", "sendElecPolicyByEmail", "policy/policyBase/baseAPI/sendServiceElecContract");
        // Cash-out of share rewards: a new user has earned nothing, so there is nothing to cash out.
        on(r -> obj("canGetCashAmount", "0.00", "hasBoundBankCard", r.user != null && !r.user.list("bankCards").isEmpty() ? 1 : 0,
                "accountList", r.user == null ? new JSONArray() : BackendStandIn.array(r.user.list("bankCards"))), "getCashInfo");
        on(r -> {
            throw new BackendStandIn.Refusal("2", "可提现金额不足");
        }, "getCash");
        on(r -> obj("content", new JSONArray()), "getCashRecordByUser");
        // Search: the data file's results filtered by the key word.
        on(r -> {
            String key = r.get("keyWord", r.get("keyword"));
            JSONArray out = new JSONArray();
            for (Object p : (JSONArray) s.dataOf("$products/all", r)) {
                if (key.isEmpty() || JSON.toJSONString(p).contains(key)) {
                    out.add(p);
                }
            }
            JSONArray items = new JSONArray();
            for (Object o : out) {
                JSONObject p = (JSONObject) o;
                items.add(obj("insId", Integer.parseInt(p.getString("insId").substring(1)), "insuranceName", p.get("insuranceName"),
                        "tagContent", p.get("introduction"), "image", p.get("listImage"), "minPrice", p.get("price"),
                        "linkUrl", "/insur/insuranceDetail?insuranceId=" + p.get("insId")));
            }
            return obj("responseStatus", out.isEmpty() ? 0 : 1, "responseMes", out.isEmpty() ? "没有找到相关结果" : "",
                    "product", obj("description", "保险产品", "totalCount", items.size(), "list", items));
        }, "search-inner-api/searchapi/v8/keyWordSearch");
        on(r -> {
            String key = r.get("keyWord");
            JSONArray out = new JSONArray();
            for (Object p : (JSONArray) s.dataOf("$products/all", r)) {
                String name = ((JSONObject) p).getString("insuranceName");
                if (!key.isEmpty() && name.contains(key)) {
                    out.add(obj("type", 1, "word", name, "metaWord", key));
                }
            }
            return obj("result", out);
        }, "search-inner-api/searchapi/third/autoCompleteSearch");
    }

    // ---------------------------------------------------------------- G home page, configuration, start

    private void home() {
        // Template pages (home B000001, expert B000002, mine B000003 ...): one page of floors per request.
        on(r -> {
            Object page = s.dataOf("$pages/" + r.get("pageNo"), r);
            JSONObject d = page instanceof JSONObject ? (JSONObject) page : obj("dataResponseList", new JSONArray());
            d.put("pageNo", r.get("pageNo"));
            d.put("platform", r.get("platform"));
            d.put("appVersionName", r.get("appVersionName"));
            d.put("identifyFlag", r.user != null && r.user.profile.containsKey("idCardNo") ? 1 : 0);
            // All floors come in the first page; a later page (currentPage > 1) is empty.
            if (r.num("currentPage", 1) > 1) {
                d.put("dataResponseList", new JSONArray());
            }
            // A floor's data travels as a JSON string (each holder parses it into its own bean).
            for (Object f : d.getJSONArray("dataResponseList")) {
                Object data = ((JSONObject) f).get("dataResponse");
                if (!(data instanceof String) && data != null) {
                    ((JSONObject) f).put("dataResponse", JSON.toJSONString(data));
                }
            }
            d.put("totalIndex", d.getJSONArray("dataResponseList").size());
            return d;
        }, "GalaxyAppServer/api/v6/page");
        // Configuration by page and scene codes: only the scenes asked for.
        on(r -> {
            Object page = s.dataOf("$config/" + r.get("pageCode"), r);
            JSONObject all = page instanceof JSONObject ? (JSONObject) page : obj();
            String scenes = r.get("sceneCodes");
            if (scenes.isEmpty()) {
                return all;
            }
            JSONObject d = new JSONObject(true);
            for (String sc : scenes.split("[;,]")) {
                d.put(sc, all.containsKey(sc) ? all.get(sc) : new JSONArray());
            }
            return d;
        }, "GalaxyAppServer/api/normalConfig/get/config", "operationSupport/normalConfig/get/config");
        on(r -> {
            JSONObject d = (JSONObject) s.dataOf("GalaxyAppServer/api/personalPage/businessData", r);
            if (r.user != null) {
                d.put("giftInsuranceNum", String.valueOf(r.user.list("redeemed").size()));
                d.put("healthCreditFlag", r.user.profile.containsKey("healthCredit") ? "1" : "0");
            }
            return d;
        }, "GalaxyAppServer/api/personalPage/businessData");
        // Buried points, logs: accepted.
        on(r -> obj("result", "1", "file", String.valueOf(r.files.values())), "appBuriedPoint", "collectionLog/uploadLog");
    }

    // ---------------------------------------------------------------- helpers

    /** A per-user collection of saved items, listed as {<listKey>: [...]}, newest first. */
    final class Col {
        final String name;
        final String id;
        final String listKey;

        Col(String name, String id, String listKey) {
            this.name = name;
            this.id = id;
            this.listKey = listKey;
        }

        JSONObject addItem(BackendStandIn.Req r) {
            JSONObject item = r.fields();
            item.put(id, s.newId(""));
            r.login().list(name).add(0, item);
            return item;
        }

        Object add(BackendStandIn.Req r) {
            return addItem(r);
        }

        Object update(BackendStandIn.Req r) {
            JSONObject item = find(r, r.get(id));
            if (item == null) {
                throw new BackendStandIn.Refusal("2", "记录不存在");
            }
            item.putAll(r.fields());
            return item;
        }

        void remove(BackendStandIn.Req r) {
            List<JSONObject> l = r.login().list(name);
            synchronized (l) {
                l.removeIf(o -> r.get(id).equals(o.getString(id)));
            }
        }

        JSONObject find(BackendStandIn.Req r, String key) {
            return findBy(r, id, key);
        }

        JSONObject findBy(BackendStandIn.Req r, String field, String key) {
            if (r.user == null || key == null || key.isEmpty()) {
                return null;
            }
            List<JSONObject> l = r.user.list(name);
            synchronized (l) {
                for (JSONObject o : l) {
                    if (key.equals(o.getString(field))) {
                        return o;
                    }
                }
            }
            return null;
        }

        JSONObject get(BackendStandIn.Req r) {
            JSONObject item = find(r, r.get(id));
            if (item == null) {
                throw new BackendStandIn.Refusal("2", "记录不存在");
            }
            return item;
        }

        JSONObject list(BackendStandIn.Req r) {
            JSONArray items = r.user == null ? new JSONArray() : BackendStandIn.array(r.user.list(name));
            int size = r.num("pageSize", 0);
            int page = r.num("pageNo", 1);
            if (size > 0 && page >= 1) {
                JSONArray slice = new JSONArray();
                for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
                    slice.add(items.get(i));
                }
                items = slice;
            }
            return obj(listKey, items);
        }
    }

    private List<JSONObject> sharedList(String key) {
        return shared.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<JSONObject>()));
    }

    private Object pick(String key, String member, BackendStandIn.Req r) {
        JSONObject all = (JSONObject) s.dataOf(key, r);
        Object v = all.get(member);
        return v != null ? v : new JSONArray();
    }

    private String phone(BackendStandIn.Req r) {
        String phone = r.get("phone", r.get("mobile", r.get("loginName")));
        if (phone.isEmpty()) {
            throw new BackendStandIn.Refusal("2", "请输入手机号");
        }
        return phone;
    }

    private void on(BackendStandIn.Handler h, String... paths) {
        for (String p : paths) {
            s.route(p, h);
        }
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
