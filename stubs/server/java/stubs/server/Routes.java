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
        claimApply();
        medical();
        health();
        content();
        userCenter();
        points();
        ambassador();
        home();
        vitality();
    }

    // ---------------------------------------------------------------- account, log-in, identity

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
            if (r.get("loginPwd").isEmpty()) {
                u.profile.put("pwdSkipped", true); // "not now": asked no more
            } else {
                u.password = r.get("loginPwd");
            }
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
            return obj("result", 1, "returnMsg", "", "accessToken", u.token, "phone", phone);
        }, UB + "changePhoneNo");
        on(r -> user(r.login()), "userInfo");
        // Log-off: the account may be cancelled; the content is the cancellation page that the app opens.
        on(r -> obj("cancelFlag", 1, "content", s.origin() + "/h5/user/cancel.html"), UB + "checkUserCancel");
        // Identity check after a risky log-in: the last six characters of the bound ID number.
        on(r -> {
            String id = r.login().profile.getString("idCardNo");
            if (id == null || id.length() < 6 || !id.substring(id.length() - 6).equalsIgnoreCase(r.get("code"))) {
                throw new BackendStandIn.Refusal("110004", "身份验证失败，请重新登录");
            }
            return obj("desc", "验证成功");
        }, UB + "verify");
        on(r -> obj("list", r.user == null ? new JSONArray() : BackendStandIn.array(r.user.list("logins"))), UB + "loginInfo");
        on(r -> obj(), UB + "unyztBind");
        on(r -> {
            s.checkSmsCode(r.login().phone, r.get("authCode"));
            return obj();
        }, IP + "unBindJKB");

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
            BackendStandIn.User u = r.login();
            JSONObject channel = null;
            for (Object c : ((JSONObject) s.dataOf("agentChannelList", r)).getJSONArray("content")) {
                if (((JSONObject) c).getString("channelCode").equals(r.get("agentChannel"))) {
                    channel = (JSONObject) c;
                }
            }
            if (channel == null || !r.get("agentCode").matches("\\d{6,10}")) {
                throw new BackendStandIn.Refusal("2", "客户经理工号不存在");
            }
            u.profile.put("agentCode", r.get("agentCode"));
            u.profile.put("agentChannel", channel.getString("channelName"));
            u.profile.put("agentName", "客户经理" + r.get("agentCode").substring(r.get("agentCode").length() - 3));
            return user(u).get("agentInfo");
        }, "agentBindIdentity");
        // The health wallet: opened on the wallet's side (the user's "walletOpened"); until then the guide page.
        on(r -> {
            JSONObject d = (JSONObject) s.dataOf(IP + "queryUserAccountInfo", r);
            d.put("accountType", r.login().profile.getBooleanValue("walletOpened") ? "1" : "2");
            d.put("accountId", r.user.profile.getBooleanValue("walletOpened") ? "W" + r.user.userId : "");
            return d;
        }, IP + "queryUserAccountInfo");
        on(r -> {
            JSONObject d = (JSONObject) s.dataOf(IP + "getWalletUrl", r);
            d.put("walletUrl", d.getString("walletUrl") + "?entranceType=" + r.get("entranceType") + "&userId=" + r.login().userId);
            return d;
        }, IP + "getWalletUrl");
        on(r -> r.user == null ? obj() : bound(r.user), "boundIdentity", UB + "boundIdentity");
        on(r -> {
            BackendStandIn.User u = r.login();
            u.profile.put("avatar", s.origin() + "/img/avatar_" + u.userId + "_200x200.png");
            return obj("avatar", u.profile.get("avatar"));
        }, UB + "uploadUserPhotoImg");
        on(r -> {
            JSONObject d = obj("result", "1", "authStatus", "1", "msg", "实名认证成功");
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
        // A log-in of a user with a bound identity from another device than the last one is risky: verify.
        List<JSONObject> logins = u.list("logins");
        String lastDevice = logins.isEmpty() ? "" : logins.get(0).getString("deviceId");
        u.profile.put("risky", u.profile.containsKey("idCardNo") && !lastDevice.isEmpty()
                && !r.get("deviceId").isEmpty() && !lastDevice.equals(r.get("deviceId")));
        u.list("logins").add(0, obj("loginTime", now(), "deviceId", r.get("deviceId"), "deviceName", r.get("deviceName", r.get("deviceType")),
                "deviceMold", r.get("deviceMold"), "loginType", r.path.endsWith("yztLogin") ? "密码登录"
                        : r.get("smsCode").isEmpty() ? "一键登录" : "验证码登录"));
        return loginData(u, fresh);
    }

    private JSONObject loginData(BackendStandIn.User u, boolean fresh) {
        // isUpgrade "1": the app asks for a password until one is set or skipped (setType "register": a user new at
        // this log-in; "upgrade": one the backend knew before). isReg 2: a log-in, not a registration.
        boolean askPassword = u.password == null && !u.profile.getBooleanValue("pwdSkipped");
        return obj("userId", u.userId, "accessToken", u.token, "phone", u.phone, "isReg", fresh ? 1 : 2,
                "isVerify", u.profile.getBooleanValue("risky") ? "1" : "0", "isUpgrade", askPassword ? "1" : "0",
                "isBoot", "0", "isMerge", "0", "setType", fresh ? "register" : "upgrade",
                "avatar", u.profile.getString("avatar"), "createTime", now(), "vitalityClientId", "V" + u.userId,
                "yztKey", "yzt" + u.token);
    }

    private JSONObject user(BackendStandIn.User u) {
        JSONObject o = obj("phone", u.phone, "avatar", u.profile.getString("avatar"),
                "hasBound", u.profile.containsKey("idCardNo") ? 1 : 2, "hasBoundBankCard", u.list("bankCards").isEmpty() ? 0 : 1,
                "status", u.profile.getIntValue("status"), "hasBoundAgent", u.profile.containsKey("agentCode") ? 1 : 0,
                "showPersonSharePrize", 1, "hasOpenPersonSharePrize", u.profile.getIntValue("sharePrizeOpened"));
        if (u.profile.containsKey("agentCode")) {
            o.put("agentInfo", obj("agentName", u.profile.get("agentName"), "agentChannel", u.profile.get("agentChannel"),
                    "agentCode", u.profile.get("agentCode"), "ruleUrl", s.origin() + "/h5/agent/rule.html"));
        }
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

    // ---------------------------------------------------------------- insurance: products, insured persons, orders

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
        on(r -> {
            JSONObject p = product(r, r.get("insuranceId", r.get("insId")));
            // no call-back appointment and no "stay" recall configured for a product
            p.putIfAbsent("serviceOnlineConf", obj("isMakeAppoint", "0", "isCaught", "0", "appointNum", 0, "caughtNum", 0));
            return p;
        }, IB + "insuranceDetail");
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
        on(ins::list, ISS + "insurantInfoList", "insurantInfoList");
        // what the product asks of its insured persons (one, of any age)
        on(r -> obj("minSize", 1, "maxSize", 1, "isLackInfo", "0", "tipsMessage", ""), IB + "getInsurantValidateInfo");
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
            JSONObject p = product(r, r.get("insuranceId", r.get("productId")));
            // the plan ordered, priced as the premium trial prices it
            String price = r.get("paymentMoney", r.get("planId").isEmpty() ? p.getString("minPrice") : planPrice(p, r.get("planId")));
            // a standard renewal names its product and the plan chosen in its insured's coverages: priced as the premium trial prices a plan
            if (r.path.endsWith("renewalCalculateStandard")) {
                JSONObject c = JSON.parseArray(r.get("insurants")).getJSONObject(0).getJSONObject("coverages");
                p = product(r, c.getString("productId"));
                price = planPrice(p, c.getString("benLevel"));
            }
            // a package renewal names the plan chosen by its name
            if (r.path.equals("calcForGroupRenewalPolicyStandard")) {
                Object name = chosenPlan(r);
                price = planPrice(p, p.getJSONArray("insPlans").stream().map(x -> (JSONObject) x).filter(x -> x.get("insPlanName").equals(name))
                        .map(x -> x.getString("insPlanId")).findFirst().orElse(""));
            }
            // a product with a discount (its data's "discount" off the original price): its premium says so and has a detail page
            boolean discounted = p.getDoubleValue("discount") > 0;
            String original = discounted ? money(Double.parseDouble(price) + p.getDoubleValue("discount")) : price;
            return obj("price", price, "priceStr", price, "originalPrice", original, "originalPriceStr", original, "isShowDiscount", discounted ? "1" : "0",
                    "isHaveDetail", discounted ? "1" : "0", "priceDetailTips", p.get("priceDetailTips"),
                    "priceDetailUrl", discounted ? s.origin() + "/h5/product/" + p.get("insuranceId") + "-price.html" : null,
                    "premium", price, "totalPremium", price);
        }, IB + "premiumCalculation", "calcPrice", IR + "renewalCalculate",
                IR + "renewalCalculateStandard", "calcForGroupRenewalPolicyStandard");
        // Premium trial: the product's plans, one element (the period) per plan, and its duties; the price
        // of a plan is the product's lowest price plus 100 a plan up the list.
        on(r -> {
            JSONObject p = product(r, r.get("insId"));
            JSONArray plans = new JSONArray();
            JSONObject elements = new JSONObject(true);
            String chosen = r.get("insPlanId");
            for (Object o : p.getJSONArray("insPlans")) {
                JSONObject plan = (JSONObject) o;
                boolean def = chosen.isEmpty() ? plan.getIntValue("isDefaultChoose") == 1 : chosen.equals(plan.getString("insPlanId"));
                plans.add(obj("insPlanId", plan.get("insPlanId"), "insPlanName", plan.get("insPlanName"), "isDefault", def ? "1" : "0"));
                JSONArray values = new JSONArray();
                JSONArray arranges = p.containsKey("insuranceArrange") ? p.getJSONArray("insuranceArrange")
                        : JSON.parseArray("[{\"value\":\"1年\"}]");
                for (Object a : arranges) {
                    values.add(obj("code", String.valueOf(values.size() + 1), "name", ((JSONObject) a).get("value")));
                }
                // (with the plan itself, an element not shown, so that the scheme generated names it)
                elements.put(plan.getString("insPlanId"), BackendStandIn.array(List.of(obj("code", "period",
                        "name", "保障期间", "dataType", "1", "defaultValue", values.getJSONObject(0).get("code"), "valueList", values),
                        obj("code", "insPlanId", "defaultValue", plan.get("insPlanId")))));
            }
            return obj("minPrice", planPrice(p, chosen), "insPlans", plans, "elements", elements,
                    "insuranceDutyDisplays", duties(p));
        }, IB + "insuranceCalcElement");
        on(r -> {
            JSONObject p = product(r, r.get("insId"));
            return obj("price", planPrice(p, r.get("insPlanId")), "message", "", "insuranceDutyDisplays", duties(p));
        }, IB + "insuranceCalcPrice");
        // The chosen scheme, handed to the confirm-order page (no order yet).
        on(r -> {
            JSONObject p = product(r, r.get("insId"));
            String planId = r.get("insPlanId");
            String planName = r.get("insPlanName", plan(p, planId).getString("insPlanName"));
            String page = s.origin() + "/h5/product/" + p.get("insuranceId");
            return obj("insId", p.get("insuranceId"), "insName", p.get("insuranceName"), "insPlanId", planId, "insPlanName", planName,
                    "period", r.get("period", "1"), "periodName", periodName(p, r.get("period", "1")), "effectDate", tomorrow(),
                    "sinInsMoney", p.getString("introduction"), "type", String.valueOf(p.getIntValue("type")),
                    "minPrice", planPrice(p, planId), "insuranceItemUrl", page + "-clause.html", "declarationUrl", page + "-declaration.html",
                    "applyNoticeUrl", page + "-notice.html", "immunityUrl", page + "-immunity.html", "healthNoticeUrl", p.get("healthNoticeUrl"),
                    "readSeconds", "0", "payModeIsShow", p.containsKey("payModeList") ? "1" : "0", "payModeList", p.get("payModeList"),
                    "premiumCalculationDetailUrl", p.getDoubleValue("discount") > 0 ? page + "-price.html" : null,
                    "shareLimit", "0", "isValidateInsuranceDuty", "0",
                    "insuranceDutyDisplays", duties(p), "insuranceScheme", r.fields(), "residenceConfig", p.get("residenceConfig"),
                    "applicantPageType", p.get("applicantPageType"), "validateIdentify", phoneCheck(r));
        }, IB + "insuranceCalcGenerate");
        Col orders = new Col("orders", "orderNo", "content");
        on(r -> {
            // an identity the police check couldn't confirm: no order until its ID card's photos are in
            if (r.user != null && "3".equals(r.user.profile.getString("policeCheck"))) {
                String name = r.user.profile.getString("realName");
                return obj("policeCheckFlag", "3", "policeCheckMessage", obj("message", "身份校验未通过，请上传证件照片", "policeCheckPersons",
                        BackendStandIn.array(List.of(obj("personId", r.user.phone, "personType", "1", "personName", name,
                                "desc", "请上传" + name + "的身份证正反面")))));
            }
            JSONObject p = product(r, r.get("insuranceId", r.get("productId")));
            JSONObject o = orders.addItem(r);
            o.put("orderId", o.get("orderNo"));
            // (a renewal posts the policy it renews: the new policy gets its own number and id)
            o.remove("policyNo");
            o.remove("policyId");
            // the trace-back point comes as JSON text and is kept as the object it is
            if (o.getString("traceablePoint") != null && o.getString("traceablePoint").startsWith("{")) {
                o.put("traceablePoint", JSON.parseObject(o.getString("traceablePoint")));
            }
            o.put("type", 2);
            o.put("insuranceId", p.get("insuranceId"));
            o.put("insuranceName", p.get("insuranceName"));
            // (a package renewal posts them as "insurant", and its plan by the plan's name)
            JSONArray insured = JSON.parseArray(r.get("insurants", r.get("insurant", "[]")));
            Object chosen = chosenPlan(r);
            // the plan the order names (a renewal: the one chosen in its insured's coverages, which its price reads); else the first
            o.put("insPlanName", chosen != null ? chosen : plan(p, r.get("planId", (String) com.alibaba.fastjson.JSONPath.eval(insured, "$[0].coverages.benLevel")))
                    .get("insPlanName"));
            // the policy card's and detail's term: the period bought
            o.put("insuredDuration", "保障期间：" + periodName(p, r.get("period", "1")));
            o.put("price", r.get("paymentMoney", r.get("totalFee", r.get("totalPremium", p.getString("minPrice")))));
            // a new-style renewal posts as its total the premium before its discount (its calculation's originalPrice): the discount comes off
            if (r.path.equals(IR + "generateRenewalOrder") && p.getDoubleValue("discount") > 0) {
                o.put("price", money(o.getDoubleValue("price") - p.getDoubleValue("discount")));
            }
            o.put("date", now());
            // the app posts its insured persons by id alone: each is filled (what it lacks) from the user's insured persons,
            // himself (insurantIsSelf 1) from his profile, as the policy's pages read them (birthdays in seconds)
            for (Object x : insured) {
                JSONObject i = (JSONObject) x;
                JSONObject from = "1".equals(i.getString("insurantIsSelf")) ? self(r.user) : ins.find(r, i.getString("insurantId"));
                if (from != null) {
                    from.forEach(i::putIfAbsent);
                }
            }
            if (!insured.isEmpty()) {
                o.put("insurants", insured.toJSONString());
            }
            o.put("insurant", insurantNames(o.getString("insurants")));
            o.put("payUrl", s.origin() + "/h5/pay/" + o.get("orderNo") + ".html");
            return o;
        }, IB + "placeOrder", IB + "memRightsGeneOrder", IR + "generateRenewalOrder",
                IR + "generateRenewalOrderStandard", "generateGroupRenewOrderStandard");
        on(r -> {
            JSONObject d = orders.list(r);
            // a policy in force has its number and id (its order's)
            for (Object o : d.getJSONArray("content")) {
                if ("6".equals(((JSONObject) o).getString("type"))) {
                    ((JSONObject) o).putIfAbsent("policyNo", ((JSONObject) o).get("orderNo"));
                    ((JSONObject) o).putIfAbsent("policyId", ((JSONObject) o).get("orderNo"));
                    JSONObject p = product(r, ((JSONObject) o).getString("insuranceId"));
                    // and the vitality entry if its product has one
                    ((JSONObject) o).putIfAbsent("vitalityPermission", p.getIntValue("vitalityPermission"));
                    // and the dental service's pages if its product has it
                    for (String page : new String[] {"entranceToDoctorPawjzsUrl", "myAppointListPawjzsUrl"}) {
                        ((JSONObject) o).putIfAbsent(page, p.get(page));
                    }
                }
            }
            String type = r.get("type", "1");
            if (!"1".equals(type) && !"0".equals(type)) {
                d.getJSONArray("content").removeIf(o -> !type.equals(((JSONObject) o).getString("type")));
            }
            // until the health wallet is opened, policies bought elsewhere aren't found: the list says so
            if (r.user != null && !r.user.profile.getBooleanValue("walletOpened")) {
                d.put("authTip", obj("flagShowAuthTip", "true", "authTitleInfo", "有保单没显示？验证身份找回保单"));
            }
            return d;
        }, "policyList", "agentPolicyList");
        on(r -> {
            r.p.putIfAbsent("orderNo", r.get("policyId"));
            JSONObject o = new JSONObject(true);
            o.putAll(orders.get(r));
            o.put("policyNo", o.get("orderNo"));
            o.putIfAbsent("policyId", o.get("orderNo"));
            // its insured persons are shown on their own page
            o.put("isShowInsurant", 1);
            // the services of a policy in force (e-policy, surrender)
            o.put("orderServicePermission", "6".equals(o.getString("type")) ? 1 : 0);
            // its e-policy, a PDF
            o.put("showEPolicy", "6".equals(o.getString("type")) ? 1 : 0);
            o.put("ePolicyUrl", s.origin() + "/h5/policy/" + o.get("orderNo") + ".pdf");
            o.put("createdTime", o.get("date"));
            // a policy in force was paid when it was bought (as its payment history says)
            if ("6".equals(o.getString("type"))) {
                o.put("payedDate", o.get("date"));
            }
            o.put("holderName", r.user.profile.getString("realName"));
            o.put("holderPhone", r.user.phone);
            o.put("contactPhone", r.user.phone);
            o.put("holderIdCardNo", r.user.profile.getString("idCardNo"));
            // the plan bought (its name, as the order's confirmation gives it)
            o.put("supportCaseName", o.get("insPlanName"));
            // the pay mode's text is shown with auto-renewal only
            if (!"1".equals(o.getString("payMode"))) {
                o.remove("payModeDesc");
            }
            try {
                o.put("insurant", JSON.parseArray(o.getString("insurants")));
            } catch (Exception ignored) {
                // no readable insurant list
            }
            return o;
        }, "policyDetail", "policyHolder");
        on(r -> obj("count", r.user == null ? 0 : r.user.list("orders").size()), "myPolicyNumber");
        // A policy's coverage (its product's duties) and its payments (the premium, once it is in force).
        on(r -> {
            JSONObject o = orders.find(r, r.get("subPolicyNo"));
            JSONArray items = new JSONArray();
            for (Object d : o == null ? new JSONArray() : product(r, o.getString("insuranceId")).getJSONArray("insuranceDutyDisplays")) {
                JSONObject duty = (JSONObject) d;
                items.add(obj("liabItem", duty.get("dutyId"), "liabItemName", duty.get("title"), "coverageAmount", duty.get("limitDesc"),
                        "coverageAmountType", "01", "isCommonInsurance", "0"));
            }
            return obj("liabItemDoc", "保障责任以保险合同约定为准", "liabItemList", items);
        }, "liabItemList");
        on(r -> {
            JSONObject o = orders.find(r, r.get("policyNo", r.get("orderNo")));
            JSONArray paid = new JSONArray();
            if (o != null && "6".equals(o.getString("type"))) {
                paid.add(obj("period", 1, "paymentDate", o.getString("date").substring(0, 10), "payablePremium", o.get("price"),
                        "factPremium", o.get("price"), "discount", "", "savePremium", "0"));
            }
            return obj("content", paid);
        }, IB + "queryPaymentHistory");
        // the premiums still to pay on a policy in force: its next period, at its premium, a month on
        on(r -> {
            JSONObject o = orders.find(r, r.get("policyNo", r.get("orderNo")));
            JSONArray due = new JSONArray();
            if (o != null && "6".equals(o.getString("type"))) {
                due.add(obj("currentPeriod", "2", "currentPeriodText", "第2期", "orderName", o.get("insuranceName"), "isRequiredPay", 1,
                        "agreedPaymentDate", java.time.LocalDate.parse(o.getString("date").substring(0, 10)).plusMonths(1).toString(),
                        "payablePremium", o.get("price"), "factPremium", o.get("price"), "discount", "0"));
            }
            return obj("toPayList", due);
        }, IB + "queryToPayCostList");
        // A package (group) policy's renewal: its product again, on its plan, for its holder who is also its insured.
        on(r -> {
            JSONObject o = orders.find(r, r.get("policyNo", r.get("policyId")));
            if (o == null) {
                throw new BackendStandIn.Refusal("2", "保单不存在");
            }
            JSONObject p = product(r, o.getString("insuranceId"));
            JSONObject me = r.user.profile;
            long birthday = birthday(me);
            // its product's plans, each with its premium for the next period: its own chosen; those above it promoted
            // (taken up after a health notice)
            List<Object> plans = new ArrayList<>();
            boolean above = false;
            for (Object x : p.getJSONArray("insPlans")) {
                Object name = ((JSONObject) x).get("insPlanName");
                boolean own = name.equals(o.get("insPlanName"));
                plans.add(obj("itemKey", name, "itemValue", name, "itemValueShow", name, "itemValueNext", planPrice(p, ((JSONObject) x).getString("insPlanId")),
                        "defaultChoose", own ? 1 : 2, "promotePlan", above ? 1 : 0));
                above |= own;
            }
            JSONObject renewal = obj("insuranceId", p.get("insuranceId"), "insuranceName", p.get("insuranceName"), "insuranceCode", p.get("insuranceId"),
                    "policyPlan", o.get("insPlanName"), "period", 1, "periodName", "1年", "healthNoticeUrl", p.get("healthNoticeUrl"),
                    "itemList", BackendStandIn.array(List.of(obj("itemName", "insurancePlan", "title", "保障计划", "dataType", 3,
                            "itemValueList", plans.toArray()))));
            return obj("policyNo", o.get("orderNo"), "policyId", o.get("orderNo"), "orderNo", o.get("orderNo"), "oldPolicyPlan", o.get("insPlanName"),
                    "productName", p.get("insuranceName"), "holder", obj("holderName", me.get("realName"), "holderNo", me.get("idCardNo"), "holderIdType", 1,
                            "holderPhone", r.user.phone, "holderSex", me.get("sex"), "holderBirthday", birthday, "hasSocialSecurity", me.get("hasSocialSecurity")),
                    "insurant", BackendStandIn.array(List.of(self(r.user))),
                    "renewalInfo", BackendStandIn.array(List.of(renewal)));
        }, "getGroupRenewalPolicyInfoStandard", IR + "renewalInsurantInfoList");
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
            // a policy's insured persons: their birthdays kept in seconds, as the app posts them; the policy's page reads milliseconds
            list.forEach(i -> ((JSONObject) i).computeIfPresent("insurantBirthday", (k, v) -> Long.parseLong(v.toString()) * 1000));
            return obj("insurants", list, "content", list);
        }, "policyInsurants");
        // An investment-linked policy's fund account: the premium paid in (the stand-in credits no returns).
        on(r -> {
            JSONObject o = orders.findBy(r, "subPolicyNo", r.get("subPolicyNo"));
            if (o == null || o.getIntValue("isFundPol") != 1) {
                throw new BackendStandIn.Refusal("2", "该保单无投资账户");
            }
            return obj("initialAccountAmount", o.get("price"), "currentAccountAmount", o.get("price"), "liabItemDoc", "账户价值以保险合同约定为准");
        }, "fundInfo");
        on(r -> {
            JSONObject o = orders.find(r, r.get("orderNo"));
            return obj("status", 0, "result_msg", "订单未支付",
                    "insId", o == null ? r.get("insId") : o.get("insuranceId"),
                    "insuranceName", o == null ? "" : o.get("insuranceName"),
                    "userName", r.user == null ? "" : r.user.profile.getString("realName"), "orderDate", o == null ? "" : o.get("date"));
        }, "updatePaymentStatus");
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
                    // the wallet pays on its own page (the cashier), the SDKs take the order string
                    "orderInfo", r.path.contains("healthWallet") ? s.origin() + "/h5/pay/" + r.get("orderNo") + ".html"
                            : "standin-order=" + r.get("orderNo"), "payUrl", s.origin() + "/h5/pay/" + r.get("orderNo") + ".html");
        }, "wechatPrePay", "alipayPrePay", IP + "healthWalletPreparePay", IB + "healthWalletPrePayForManual",
                IB + "immediatePayment", IR + "getSignAndPayInfoWX");
        // A policy's WeChat deduction contract: signed once the user has signed it on WeChat (the order's "wechatSigned").
        on(r -> {
            JSONObject o = orders.find(r, r.get("policyId"));
            if (o == null) {
                throw new BackendStandIn.Refusal("2", "保单不存在");
            }
            return obj("isSign", o.getBooleanValue("wechatSigned") ? "1" : "0", "preEntrustwebId", "pre" + o.get("orderNo"), "sleep", "0");
        }, IR + "wechatPreSign", IR + "querySignInfoWX");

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
        }, IB + "updateBindCardInfo");
        // A policy's auto-renewal (payMode "1") takes its premiums from one of the user's cards (its "renewalCard"):
        // another card is chosen, or the auto-renewal of the listed policies opened (operation A) or closed (D).
        on(r -> {
            JSONObject order = orders.find(r, r.get("policyId"));
            JSONObject card = cards.findBy(r, "enAccountNo", r.get("bankAccountNo"));
            if (order != null && card != null) {
                order.put("renewalCard", card.get("enAccountNo"));
            }
            return card == null ? obj() : obj("bindId", card.get("bindId"), "unsensitiveAccountNo", card.get("unsensitiveAccountNo"),
                    "enAccountNo", card.get("enAccountNo"), "dialogMsg", "扣款银行卡已更换");
        }, IR + "updateAutoRenewalAccount");
        on(r -> {
            for (Object x : JSON.parseArray(r.get("policys", "[]"))) {
                JSONObject order = orders.find(r, ((JSONObject) x).getString("policyNo"));
                if (order == null) {
                    throw new BackendStandIn.Refusal("2", "保单不存在");
                }
                order.put("payMode", "D".equals(r.get("operationType")) ? "0" : "1");
            }
            return obj();
        }, IR + "updateAutoRenewalInfo");
        on(r -> {
            JSONObject order = orders.find(r, r.get("policyId"));
            JSONObject card = order == null ? null : cards.findBy(r, "enAccountNo", order.getString("renewalCard"));
            if (card == null) {
                throw new BackendStandIn.Refusal("2", "保单未绑定扣款银行卡");
            }
            return obj("colMode", order.get("colMode"), "accountName", r.user.profile.get("realName"), "customerAccountId", card.get("bindId"),
                    "bankName", card.get("bankName"), "accountNo", card.get("unsensitiveAccountNo"), "enAccountNo", card.get("enAccountNo"));
        }, IB + "queryBindCardInfo", "queryRenewalBankAccountInfo");
        // A policy's premiums paid by the health wallet (operation A opens, D closes); only with the user's wallet account.
        on(r -> {
            JSONObject order = orders.find(r, r.get("policyId"));
            if (order == null || !("W" + r.login().userId).equals(r.get("customerAccountId"))) {
                throw new BackendStandIn.Refusal("2", order == null ? "保单不存在" : "请先开通健康钱包");
            }
            boolean open = "A".equals(r.get("operationType"));
            order.put("autoRenewal", open ? "1" : "2");
            order.put("payChannel", open ? "8" : "");
            return obj("dialogMsg", open ? "已开通健康钱包自动缴费，" + order.get("insuranceName") + "的保费将从健康钱包扣除" : "");
        }, IR + "updateAutoRenewalInfoForHeathpurse");
        on(r -> {
            JSONObject d = cards.list(r);
            d.put("count", String.valueOf(d.getJSONArray("accountList").size()));
            return d;
        }, IR + "getAutoRenewalAccount");
        on(r -> obj("count", r.user == null ? 0 : r.user.list("orders").size(), "autoRenewType", "1"),
                IR + "getCouldAutoRenewCount", IR + "queryDefaultAutoRenewType");
        // Renewing a policy: to its own product, with the product's plans to choose from; the policy's
        // applicant insures himself again (data file "$renewal": the old and new products' compare page).
        on(r -> {
            BackendStandIn.User u = r.login();
            JSONObject order = orders.find(r, r.get("policyNo", r.get("policyId")));
            if (order == null) {
                throw new BackendStandIn.Refusal("2", "保单不存在");
            }
            JSONObject p = product(r, order.getString("insuranceId"));
            JSONArray coverages = new JSONArray();
            for (Object o : p.getJSONArray("insPlans")) {
                JSONObject plan = (JSONObject) o;
                coverages.add(obj("coverageLevel", plan.get("insPlanId"), "coverageName", plan.get("insPlanName"), "isHealthNotice", "0",
                        "isSumIns", 0, "defaultChoose", plan.getIntValue("isDefaultChoose") == 1 ? 1 : 2, "dataLimit", new JSONArray()));
            }
            String page = s.origin() + "/h5/product/" + p.get("insuranceId");
            JSONObject product = obj("productId", p.get("insuranceId"), "productCode", p.get("insuranceId"), "insuranceId", p.get("insuranceId"),
                    "productName", p.get("insuranceName"), "defaultChoose", 1, "period", 1, "periodName", periodName(p, "1"),
                    "coverages", coverages, "insuranceItemUrl", page + "-clause.html", "immunityUrl", page + "-immunity.html",
                    "declarationUrl", page + "-declaration.html", "applyNoticeUrl", page + "-notice.html", "healthNoticeUrl", p.get("healthNoticeUrl"));
            String name = u.profile.getString("realName");
            String idNo = u.profile.getString("idCardNo");
            JSONObject d = obj("policyNo", order.get("orderNo"), "policyId", order.get("orderNo"), "orderNo", order.get("orderNo"),
                    "renewalNo", "R" + order.get("orderNo"), "productId", p.get("insuranceId"), "productCode", p.get("insuranceId"),
                    "productName", p.get("insuranceName"), "productCoverageName", order.get("insPlanName"), "insuranceId", p.get("insuranceId"),
                    "applicantInfo", obj("name", name, "idNo", idNo, "idType", "1", "phone", u.phone),
                    "insurants", BackendStandIn.array(List.of(obj("insurantId", "I" + u.userId, "insurantName", name,
                            "insurantNo", idNo, "insurantIdType", 1, "relation", 1, "hasSocialSecurity", u.profile.get("hasSocialSecurity")))),
                    "productList", BackendStandIn.array(List.of(product)));
            d.putAll((JSONObject) s.dataOf("$renewal", r));
            return d;
        }, IR + "getRenewalInfo", IR + "getRenewalInfoStandard");
        // A policy renewed on the insurer's H5 page: its link while the policy is in force.
        on(r -> {
            JSONObject d = (JSONObject) s.dataOf(r.path, r);
            JSONObject order = orders.find(r, r.get("policyNo", r.get("policyId")));
            boolean renewable = order != null && "6".equals(order.getString("type"));
            d.put("isRenewal", renewable ? "1" : "0");
            d.put("link", d.getString("link") + "?policyNo=" + r.get("policyNo"));
            d.put("speechCraft", renewable ? "" : "该保单暂不可续保");
            return d;
        }, IR + "renewalJumpToH5");
        // The user's policies waiting for renewal (the "to renew" tab, type 7); a user with no policy is new
        // (data file: the new users' campaign page).
        on(r -> {
            JSONArray out = new JSONArray();
            for (JSONObject o : r.login().list("orders")) {
                if ("7".equals(o.getString("type"))) {
                    out.add(obj("policyId", o.get("orderNo"), "policyNo", o.get("orderNo"), "subPolicyNo", o.get("orderNo"), "orderNo", o.get("orderNo")));
                }
            }
            return obj("renewalPolicyList", out);
        }, IR + "getRenewalPolicyList");
        on(r -> {
            JSONObject d = (JSONObject) s.dataOf(r.path, r);
            d.put("isNewUser", r.login().list("orders").isEmpty() ? 1 : 0);
            return d;
        }, UB + "verifyNewUser");
        // An insured's social security: the user's own (relation 1) is his profile's.
        on(r -> {
            if ("1".equals(r.get("relation"))) {
                r.login().profile.put("hasSocialSecurity", r.num("hasSocialSecurity", 0));
            } else {
                JSONObject i = ins.find(r, r.get("insurantId"));
                if (i == null) {
                    throw new BackendStandIn.Refusal("2", "记录不存在");
                }
                i.put("hasSocialSecurity", r.num("hasSocialSecurity", 0));
            }
            return "修改成功";
        }, IB + "modifyInsurantSocialSecurity");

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
            u.list("redeemed").add(obj("code", code, "date", today()));
            return obj("code", 1, "alertCode", 1, "alertMsg", "兑换成功", "couponDetailId", s.newId("CP"));
        }, "insurance/insuranceGift/baseAPI/convertCard", "paCard/api/codeExchangeCoupon");
        // Gift insurances: each accepted code gives the gift of data file "$gifts/redeemed", to be activated
        // within its days; a tab lists one status (0: all, 1: to activate).
        on(r -> {
            JSONObject gift = (JSONObject) s.dataOf("$gifts/redeemed", r);
            String status = r.get("giftStatus", "0");
            JSONArray list = new JSONArray();
            for (JSONObject c : r.num("pageNo", 1) > 1 ? new ArrayList<JSONObject>() : r.login().list("redeemed")) {
                if ("0".equals(status) || "1".equals(status)) {
                    list.add(obj("giftName", gift.get("giftName"), "giftSubName", gift.get("giftSubName"), "giftStatus", 1,
                            "validUntil", day(c.getString("date"), gift.getIntValue("days")), "url", gift.get("url")));
                }
            }
            return obj("content", list);
        }, "insurance/insuranceGift/baseAPI/queryGiftInsuranceList");

        // The sport award of a policy (data file "$sportAward"): each reward is earned by its number of days whose
        // steps reach the daily target (status 2), and taken once (status 1); -1: not yet reached.
        on(r -> {
            BackendStandIn.User u = r.login();
            JSONObject a = (JSONObject) s.dataOf("$sportAward", r);
            JSONObject order = orders.find(r, r.get("policyNo"));
            int achieved = achievedDays(u, a.getIntValue("stepsForEachDay"));
            boolean anyTaken = false;
            JSONObject next = null;
            JSONArray rewards = a.getJSONArray("rewards");
            for (Object o : rewards) {
                JSONObject w = (JSONObject) o;
                boolean taken = u.list("sportAwards").stream().anyMatch(t -> t.getString("key").equals(r.get("policyNo") + w.get("rewardId")));
                anyTaken |= taken;
                // the first reward whose days are not reached yet: the bottom tip's X days and Y reward
                next = next == null && achieved < w.getIntValue("target") ? w : next;
                w.put("status", taken ? 1 : achieved >= w.getIntValue("target") ? 2 : -1);
            }
            return obj("insuranceName", order == null ? "" : order.get("insuranceName"), "policyNo", r.get("policyNo"),
                    "policyId", r.get("policyId"), "stepsForToday", String.valueOf(stepsToday(u)), "achievedDays", String.valueOf(achieved),
                    "stepsForEachDay", a.getString("stepsForEachDay"), "isValid", stepsToday(u) > 0 ? 1 : 0, "isTaken", anyTaken ? 1 : 0,
                    "ruleIntroUrl", a.get("ruleIntroUrl"), "rewardTypelList", BackendStandIn.array(List.of(obj(
                            "rewardTypeId", "1", "rewardTypeName", a.get("rewardTypeName"), "desc", a.get("desc"), "rewardlList", rewards,
                            "rewardTypeDesc", a.get("desc"), "recommendation", a.get(next == null ? "recommendationDone" : "recommendation"),
                            "daysToNextTarget", next == null ? "0" : String.valueOf(next.getIntValue("target") - achieved),
                            "rewardsToNextTarget", next == null ? "" : next.getString("rewardName")))));
        }, "getRenewRewardInfoNew");
        on(r -> {
            BackendStandIn.User u = r.login();
            JSONObject a = (JSONObject) s.dataOf("$sportAward", r);
            for (Object o : a.getJSONArray("rewards")) {
                JSONObject w = (JSONObject) o;
                String key = r.get("policyNo") + w.get("rewardId");
                if (w.getString("rewardId").equals(r.get("rewardId"))) {
                    if (u.list("sportAwards").stream().anyMatch(t -> t.getString("key").equals(key))) {
                        throw new BackendStandIn.Refusal("2", "奖励已领取");
                    }
                    if (achievedDays(u, a.getIntValue("stepsForEachDay")) < w.getIntValue("target")) {
                        throw new BackendStandIn.Refusal("2", "未达标，暂不可领取");
                    }
                    u.list("sportAwards").add(obj("key", key));
                    return obj("title", "领取成功", "msg", w.getString("rewardName") + "已放入您的账户");
                }
            }
            throw new BackendStandIn.Refusal("2", "奖励不存在");
        }, "takeRenewReward");
        // Seeing a doctor under a policy: a policy with the partner doctor service ("isSenior" 3) asks the user to
        // authorize the partner first (data file "$goodDoctor": its pages), and once authorized goes to its inquiry.
        on(r -> {
            JSONObject order = orders.find(r, r.get("policyNo"));
            if (order != null && order.getIntValue("isSenior") == 1) {
                // high-end medical ("isSenior" 1): its services (data file "$seeDoctor") on this policy
                JSONObject d = (JSONObject) s.dataOf("$seeDoctor", r);
                d.putAll(obj("isSenior", 1, "policyNo", order.get("policyNo"), "subPolicyNo", r.get("subPolicyNo")));
                return d;
            }
            if (order == null || order.getIntValue("isSenior") != 3) {
                return s.dataOf(r.path, r);
            }
            JSONObject d = (JSONObject) s.dataOf("$goodDoctor", r);
            d.put("isSenior", 3);
            d.put("goodDoctorInquiryPreAuthorize", order.getBooleanValue("goodDoctorAuthorized") ? 1 : 0);
            return d;
        }, "entranceToDoctor");
        on(r -> {
            JSONObject order = orders.find(r, r.get("policyNo"));
            if (order == null) {
                throw new BackendStandIn.Refusal("2", "保单不存在");
            }
            order.put("goodDoctorAuthorized", true);
            return obj("result", "1");
        }, "goodDoctorPolicyAuthorization");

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
            o.put("insurantName", o.getString("applicantName"));
            o.put("surrenderMessage", "");
            o.put("periodDesc", "");
            o.put("warmMessage", "");
            o.put("isAllowSurrender", order != null && "6".equals(order.getString("type")) ? "1" : "0");
            o.put("surrenderReasonList", JSON.parseArray("[{\"code\":\"1\",\"name\":\"不想要了\"},{\"code\":\"2\",\"name\":\"买错了\"}]"));
            o.put("noReasonMessage", "请选择退保原因");
            // the insurer asks for material as the policy's record says ("surrenderMaterial": "2" the ID card, "3" another
            // certificate; none by default): then the paper policy too, and the money goes back to an account the user sets
            String material = order == null || order.getString("surrenderMaterial") == null ? "1" : order.getString("surrenderMaterial");
            o.put("materialType", material);
            o.put("isNeedPolicy", "1".equals(material) ? "1" : "2");
            o.put("surrenderType", "1".equals(material) ? "1" : "2");
            o.put("exampleImage", s.origin() + "/img/policy_example_300x400.png");
            o.put("materialWarmMessage", "请上传投保人身份证正反面");
            o.put("materialPolicyWarmMessage", "请上传纸质保单首页");
            o.put("stayMessageList", BackendStandIn.array(List.of(obj("title", "退保后将失去保障", "content", "保障期内的理赔与续保权益"))));
            o.put("surrenderAffirmMessage", "退保后保单终止，不再享有保障");
            return o;
        }, IB + "policySurrenderApply");
        // Submitting keeps the application's reason, date and status on its record, shown again by its detail.
        on(r -> {
            JSONObject o = surrenders.findBy(r, "policyNo", r.get("orderNo"));
            if (o == null) {
                throw new BackendStandIn.Refusal("2", "退保申请不存在");
            }
            for (Object reason : o.getJSONArray("surrenderReasonList")) {
                if (r.get("reasonType").equals(((JSONObject) reason).getString("code"))) {
                    o.put("surrenderReason", ((JSONObject) reason).get("name"));
                }
            }
            o.put("applyDate", today());
            o.put("bankBindId", r.get("bankBindId"));
            o.put("materialImageList", r.get("materialImageList"));
            o.put("isShowCommit", "1");
            o.put("statusHistoryList", BackendStandIn.array(List.of(obj("id", "1", "title", "退保申请已提交", "desc", "保险公司将在3个工作日内审核", "time", now(), "status", "1", "isShowBankEdit", "0"))));
            return "提交成功";
        }, IB + "policySurrenderCommit");
        // The account a surrender's money goes back to is kept with the user; its id is sent with the application.
        Col surrenderAccounts = new Col("surrenderAccounts", "bankId", "content");
        on(r -> obj("bankId", surrenderAccounts.addItem(r).get("bankId")), IB + "policySurrenderBankCommit");
        on(r -> {
            for (Object m : JSON.parseArray(r.get("materials", "[]"))) {
                if (((JSONObject) m).getString("materialIds").split("\\|").length < 2) {
                    throw new BackendStandIn.Refusal("2", "请上传身份证正反面");
                }
            }
            r.login().profile.remove("policeCheck");
            return "提交成功";
        }, IB + "policeCheckCommitMaterial");
        on(r -> "提交成功", IB + "policySurrenderReCommit",
                IS + "delSurrendAccept");
        on(r -> {
            JSONObject o = surrenders.find(r, r.get("surrenderNo"));
            if (o == null && r.user != null && !r.user.list("surrenders").isEmpty()) {
                o = r.user.list("surrenders").get(0);
            }
            return o == null ? obj("orderNo", r.get("orderNo")) : o;
        }, IB + "policySurrenderDetail");
        // A policy in force may be surrendered: the app is sent to the retention page.
        on(r -> {
            JSONObject order = orders.find(r, r.get("orderNo"));
            boolean inForce = order != null && "6".equals(order.getString("type"));
            return obj("isAllow", "1", "result", "1", "routeType", "1", "isAllowSurrender", inForce ? "1" : "2",
                    "notAllowMessage", "该保单暂不支持退保", "route", "/insur/refundDetention?orderNo=" + r.get("orderNo"));
        }, IB + "policySurrenderIsAllow");
        on(r -> {
            JSONObject order = orders.find(r, r.get("orderNo"));
            return obj("applicantName", r.user.profile.getString("realName"), "desc", "退保后将失去以下保障",
                    "insId", order == null ? "" : order.get("insuranceId"), "insuranceName", order == null ? "" : order.get("insuranceName"),
                    "messageList", order == null ? new JSONArray() : BackendStandIn.array(List.of(
                            obj("title", order.get("insuranceName"), "contentList", BackendStandIn.array(List.of(
                                    obj("content", "保障期内的理赔与续保权益", "isColor", "0")))))));
        }, IB + "policySurrenderStay");

        // Renewal red packets of a policy: one a day, from the policy's date for 30 days; the money grows with
        // the day's steps; what was taken is listed again, and comes off the next payment of the policy's premium.
        on(r -> {
            BackendStandIn.User u = r.login();
            JSONObject order = orders.find(r, r.get("policyNo", r.get("policyId")));
            String start = order == null ? today() : order.getString("date").substring(0, 10);
            String end = day(start, 29);
            double price = order == null ? 0 : order.getDoubleValue("price");
            JSONArray records = new JSONArray();
            JSONArray days = new JSONArray();
            double total = 0;
            String todays = null;
            for (JSONObject p : u.list("redPackets")) {
                if (p.getString("policyNo").equals(r.get("policyNo"))) {
                    records.add(obj("date", p.get("date"), "money", p.get("money")));
                    days.add(p.get("date"));
                    total += p.getDoubleValue("money");
                    if (today().equals(p.get("date"))) {
                        todays = p.getString("money");
                    }
                }
            }
            return obj("orderStatus", order == null ? 1 : 2, "redStatus", todays != null ? 3 : 1, "renewalStatus", 0,
                    "step", String.valueOf(stepsToday(u)), "todayRedMoney", todays, "currentRedMoney", String.format("%.2f", total),
                    "currentRedDayStart", start, "currentRedDayEnd", end, "payDay", day(end, 1),
                    "renewalRedDayStart", day(end, 1), "renewalRedDayEnd", day(end, 30),
                    "renewalPayMoney", order == null ? "0" : order.getString("price"), "redDays", days,
                    "bmiPrice", money(price), "nextPayMoney", money(price - total), "renewalRedMoney", money(total),
                    "receiveRecords", records, "payRecords", new JSONArray(), "activeUrl", s.origin() + "/h5/redPacketRule.pdf");
        }, "insurance/insuranceAward/baseAPI/aiDiseaseInfo");
        on(r -> {
            BackendStandIn.User u = r.login();
            for (JSONObject p : u.list("redPackets")) {
                if (p.getString("policyNo").equals(r.get("policyNo")) && today().equals(p.get("date"))) {
                    throw new BackendStandIn.Refusal("2", "今日红包已领取");
                }
            }
            String money = stepsToday(u) >= 5000 ? "1.00" : "0.50";
            u.list("redPackets").add(0, obj("policyNo", r.get("policyNo"), "date", today(), "money", money));
            return obj("money", money);
        }, "insurance/insuranceAward/baseAPI/getRedMoney");

        // Supplementary health inform on a policy: its informs so far, from its start date (the policy's date);
        // its insured to confirm is its holder, who insures himself.
        on(r -> {
            JSONObject order = orders.find(r, r.get("policyNo", r.get("policyId")));
            if (order == null) {
                throw new BackendStandIn.Refusal("2", "保单不存在");
            }
            JSONArray informs = new JSONArray();
            for (JSONObject i : r.login().list("informs")) {
                if (i.getString("policyNo").equals(order.getString("orderNo"))) {
                    informs.add(i);
                }
            }
            // the policy starts at the first midnight after it was bought
            long start = java.time.LocalDate.parse(order.getString("date").substring(0, 10)).plusDays(1)
                    .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            boolean inAudit = informs.stream().anyMatch(i -> ((JSONObject) i).getIntValue("entryStatus") == 1);
            return obj("content", informs, "startDate", String.valueOf(start), "canApply", "1", "hasApproveRecord", inAudit ? "1" : "0",
                    "insId", order.get("insuranceId"), "insuranceName", order.get("insuranceName"), "insPlanName", order.get("insPlanName"));
        }, IS + "notificationList");
        on(r -> {
            JSONObject me = r.login().profile;
            JSONObject insured = obj("insurantName", me.get("realName"), "maRelation", "本人", "idType", 1, "idTypeName", "身份证",
                    "certNo", me.get("idCardNo"), "idCardNo", me.get("idCardNo"), "insurantClientId", "C" + r.user.userId);
            return obj("applySeq", r.get("applySeq").isEmpty() ? s.newId("AS") : r.get("applySeq"), "phone", r.user.phone,
                    "insurantList", BackendStandIn.array(List.of(insured)));
        }, IS + "messageConfirm");
        // The inform's health questions (the insurer's H5 page) start its draft; its commit sends it to audit.
        on(r -> {
            JSONObject order = orders.find(r, r.get("policyNo"));
            BackendStandIn.User u = r.login();
            u.list("informs").removeIf(i -> i.getString("applySeq").equals(r.get("applySeq")));
            u.list("informs").add(0, obj("policyNo", r.get("policyNo"), "applySeq", r.get("applySeq"), "insurantName", u.profile.get("realName"),
                    "insurantClientId", r.get("insurantClientId"), "createTime", String.valueOf(System.currentTimeMillis()), "entryStatus", 0,
                    "entryDoc", "草稿", "firstFindDate", r.get("firstFindDate")));
            JSONObject d = (JSONObject) s.dataOf(r.path, r);
            d.put("insId", order == null ? "" : order.get("insuranceId"));
            d.put("insuranceCode", order == null ? "" : order.get("insuranceId"));
            return d;
        }, IS + "autoValidate");
        on(r -> informState(inform(r), 1, "审核中", "补充告知已提交，请等待审核结果"), IS + "autoValidateCommit");
        // The material types to upload; a draft reopened (isBack 1) gets back the images it saved, under their types.
        on(r -> {
            JSONObject d = (JSONObject) s.dataOf(r.path, r);
            JSONArray saved = "1".equals(r.get("isBack")) ? inform(r).getJSONArray("materialList") : null;
            for (Object t : d.getJSONArray("medicalTypeList")) {
                for (Object m : saved == null ? new JSONArray() : saved) {
                    if (((JSONObject) m).getString("materialType").equals(((JSONObject) t).getString("typeName"))) {
                        ((JSONObject) t).put("materialInfoVOList", ((JSONObject) m).get("materialInfo"));
                    }
                }
            }
            return d;
        }, IS + "getmaterialType");
        // The manual inform (or a reviewed one's further materials): its images, by their type, and its note;
        // saved as a draft (isBack 1) or sent to audit.
        on(r -> {
            JSONObject inform = inform(r);
            JSONObject types = new JSONObject();
            for (Object t : ((JSONObject) s.dataOf(IS + "getmaterialType", r)).getJSONArray("medicalTypeList")) {
                types.put(((JSONObject) t).getString("typeCode"), ((JSONObject) t).getString("typeName"));
            }
            Map<String, JSONArray> byType = new java.util.LinkedHashMap<>();
            for (JSONObject img : r.login().list("informImages")) {
                if (List.of(r.get("imageId").split(",")).contains(img.getString("imageId"))) {
                    byType.computeIfAbsent(types.getString(img.getString("imageType")), k -> new JSONArray())
                            .add(obj("materialId", img.get("imageId"), "materialUrl", img.get("imageUrl")));
                }
            }
            JSONArray materials = new JSONArray();
            byType.forEach((type, images) -> materials.add(obj("materialType", type, "materialInfo", images)));
            inform.put("materialList", materials);
            inform.put("remark", r.get("remark"));
            inform.put("isAddMaterial", 1);
            inform.put("isShowAddFile", 0);
            return "1".equals(r.get("isBack")) ? informState(inform, 0, "草稿", "")
                    : informState(inform, 1, "审核中", "补充告知已提交，请等待审核结果");
        }, IS + "materialCommit");
        on(r -> {
            JSONObject p = photo(r);
            r.login().list("informImages").add(obj("imageId", p.get("imageId"), "imageUrl", p.get("imageUrl"), "imageType", r.get("imageType")));
            return p;
        }, IS + "materialImageUpload");
        // A reviewed inform's conclusion is signed by its holder and its insured (the user, who insures himself).
        on(r -> {
            JSONObject inform = inform(r);
            JSONObject c = (JSONObject) s.dataOf(r.path, r);
            for (String who : List.of("holderESignConstantVO", "insurantESignConstantVO")) {
                c.getJSONObject(who).put("uName", inform.get("insurantName"));
                c.getJSONObject(who).put("idNumber", r.login().profile.get("idCardNo"));
            }
            return c;
        }, IS + "getAutovalidateESignConstant");
        on(r -> {
            JSONObject inform = inform(r);
            inform.put("isShowSign", 0);
            return informState(inform, 3, "已签署", "Y".equals(r.get("isAgree")) ? "您已签名同意审核结论" : "您已签名，不同意审核结论");
        }, IS + "signCommit");
        on(r -> {
            JSONObject me = r.login().profile;
            JSONObject order = orders.find(r, r.get("policyNo"));
            JSONObject d = obj("insuranceName", order == null ? "" : order.get("insuranceName"), "examineStatusDoc", inform(r).get("entryDoc"),
                    "userName", me.get("realName"), "userIdTypeName", "身份证", "userIdCardNo", me.get("idCardNo"),
                    "insurantIdTypeName", "身份证", "insurantIdCardNo", me.get("idCardNo"));
            d.putAll(inform(r));
            return d;
        }, IS + "notificationDetail");

        // Uploads: every image upload answers a Photo with an id and a URL the stand-in serves.
        on(this::photo, "imageUpload", IB + "insuranceImageUpload", IB + "policySurrenderUploadImage",
                IS + "autoValidateSignUpload", "claimsImageUploadSupplement",
                "claimsAppealImageUpload", "file/upload_pic_v2");
    }

    /** The address of a hospital of the hospital list. */
    private String address(BackendStandIn.Req r, String hospitalId) {
        for (Object h : ((JSONObject) s.dataOf("medical/medicalproduct/mProduct/getHospitalInfoList", r)).getJSONArray("content")) {
            if (((JSONObject) h).getString("hospitalId").equals(hospitalId)) {
                return ((JSONObject) h).getString("address");
            }
        }
        return "";
    }

    private JSONObject product(BackendStandIn.Req r, String id) {
        JSONObject all = (JSONObject) s.dataOf("$products/detail", r);
        JSONObject p = all.getJSONObject(id);
        if (p == null) {
            p = all.getJSONObject(all.keySet().iterator().next());
        }
        return p;
    }

    /**
     * The phone check of an order, for a user whose phone number the carrier check has not passed (the profile's
     * "phoneValidationStatus": 2 to upload the call records, 4 to upload them again): where each carrier shows them; else null.
     */
    private JSONObject phoneCheck(BackendStandIn.Req r) {
        String status = r.user == null ? null : r.user.profile.getString("phoneValidationStatus");
        if (status == null) {
            return null;
        }
        JSONObject v = (JSONObject) s.dataOf("$telCheck", r);
        v.put("needPhoneValidation", "1");
        v.put("phoneValidationStatus", status);
        return v;
    }

    /** A user's birthday (his profile's yyyy-MM-dd) in seconds, as the app posts and reads a person's. */
    private static long birthday(JSONObject profile) {
        return java.time.LocalDate.parse(profile.getString("birthday")).atStartOfDay(java.time.ZoneOffset.ofHours(8)).toEpochSecond();
    }

    /** The user as his own insured person. */
    private static JSONObject self(BackendStandIn.User u) {
        JSONObject me = u.profile;
        return obj("insurantName", me.get("realName"), "insurantIdType", 1, "insurantNo", me.get("idCardNo"), "insurantPhone", u.phone,
                "insurantSex", me.get("sex"), "relation", 1, "insurantBirthday", birthday(me), "hasSocialSecurity", me.get("hasSocialSecurity"));
    }

    /** The product's plan of that id, else its first. */
    private static JSONObject plan(JSONObject p, String planId) {
        return p.getJSONArray("insPlans").stream().map(x -> (JSONObject) x).filter(x -> x.get("insPlanId").equals(planId))
                .findFirst().orElse(p.getJSONArray("insPlans").getJSONObject(0));
    }

    /** The name of the plan that a package renewal chose: the one value kept in its posted item; null when it posts none. */
    private static Object chosenPlan(BackendStandIn.Req r) {
        return com.alibaba.fastjson.JSONPath.eval(JSON.parseArray(r.get("itemList", "[]")), "$[0].itemValueList[0].itemKey");
    }

    private static String planPrice(JSONObject p, String planId) {
        JSONArray plans = p.getJSONArray("insPlans");
        int i = 0;
        while (i < plans.size() && !plans.getJSONObject(i).getString("insPlanId").equals(planId)) {
            i++;
        }
        return String.valueOf(Math.round(p.getDoubleValue("minPrice")) + 100 * (i < plans.size() ? i : 0));
    }

    private static JSONArray duties(JSONObject p) {
        JSONArray out = new JSONArray();
        for (Object o : p.getJSONArray("insuranceDutyDisplays")) {
            JSONObject d = new JSONObject(true);
            d.putAll((JSONObject) o);
            d.putIfAbsent("isDisable", "0");
            out.add(d);
        }
        return out;
    }

    /** The name of a period code (1, 2 ... for the product's arranges in order). */
    private static String periodName(JSONObject p, String code) {
        JSONArray arranges = p.getJSONArray("insuranceArrange");
        try {
            return arranges.getJSONObject(Integer.parseInt(code) - 1).getString("value");
        } catch (RuntimeException e) {
            return "1年";
        }
    }

    /** The days whose steps reach the target. */
    private static int achievedDays(BackendStandIn.User u, int target) {
        java.util.Set<String> days = new java.util.HashSet<>();
        for (JSONObject d : u.list("steps")) {
            if (d.getIntValue("stepNum") >= target) {
                days.add(d.getString("sportDate"));
            }
        }
        return days.size();
    }

    private static int stepsToday(BackendStandIn.User u) {
        List<JSONObject> steps = u.list("steps");
        return steps.isEmpty() || !today().equals(steps.get(0).getString("sportDate")) ? 0 : steps.get(0).getIntValue("stepNum");
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Whether a dotted version (3.39.0) is above another. */
    private static boolean newer(String version, String than) {
        String[] a = version.split("\\.");
        String[] b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int d = (i < a.length ? Integer.parseInt(a[i]) : 0) - (i < b.length && !b[i].isEmpty() ? Integer.parseInt(b[i]) : 0);
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    /** The day n days after a yyyy-MM-dd day. */
    private static String day(String from, int n) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            return f.format(new Date(f.parse(from).getTime() + n * 86400000L));
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(from);
        }
    }

    /** A day that the app sends as Unix seconds (or as yyyy-MM-dd already), as yyyy-MM-dd. */
    private static String day(String date) {
        return date != null && date.matches("\\d{9,}") ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(date) * 1000)) : date;
    }

    private static String tomorrow() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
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

    /** The debts of the user's direct card (none without one), each with its repayment's time once repaid. */
    private List<JSONObject> cardDebts(BackendStandIn.Req r) {
        BackendStandIn.User u = r.login();
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = u.profile.containsKey("realName") ? (JSONArray) s.dataOf("$medical/cardDebts", r) : new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            JSONObject d = all.getJSONObject(i);
            d.putAll(obj("docuno", "DC" + u.userId + i, "arrearsStatus", "0", "arrearsStatusName", "待还款", "type", 2));
            out.add(repaid(u, d));
        }
        return out;
    }

    /**
     * The debts of the user's decided pre-claims (claimsType P, type 5): each was advanced more than it pays, and the
     * difference is owed back under the claim's case number; each with its repayment's time once repaid.
     */
    private static List<JSONObject> preClaimDebts(BackendStandIn.Req r) {
        BackendStandIn.User u = r.login();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : u.list("claims")) {
            if ("P".equals(c.getString("claimsType")) && c.getIntValue("type") == 5) {
                out.add(repaid(u, obj("docuno", c.get("docuno"), "insuranceName", "住院医疗保险", "arrearsTime", c.get("applyTime"),
                        "arrearsMoney", "200.00", "arrearsStatus", "0", "arrearsStatusName", "待还款", "type", 1)));
            }
        }
        return out;
    }

    /** The pre-claim debts of the claim that the request's docuNo names. */
    private List<JSONObject> claimDebts(BackendStandIn.Req r) {
        Object docuno = claimOf(r, r.get("docuNo")).get("docuno");
        List<JSONObject> out = preClaimDebts(r);
        out.removeIf(d -> !d.get("docuno").equals(docuno));
        return out;
    }

    private static JSONObject repaid(BackendStandIn.User u, JSONObject d) {
        if (u.profile.containsKey("repaid:" + d.get("docuno"))) {
            d.put("repayTime", u.profile.get("repaid:" + d.get("docuno")));
        }
        return d;
    }

    /** The user's debt (of his card or of a pre-claim) with that case number, or a refusal. */
    private JSONObject debt(BackendStandIn.Req r, String docuno) {
        List<JSONObject> all = cardDebts(r);
        all.addAll(preClaimDebts(r));
        for (JSONObject d : all) {
            if (d.getString("docuno").equals(docuno)) {
                return d;
            }
        }
        throw new BackendStandIn.Refusal("2", "欠款不存在");
    }

    private static JSONObject repayRecord(JSONObject d) {
        return obj("docuno", d.get("docuno"), "repayMoney", d.get("arrearsMoney"), "repayStatus", "2", "repayStatusName", "还款成功",
                "insuranceName", d.get("insuranceName"), "repayTime", d.get("repayTime"), "arrearsTime", d.get("arrearsTime"));
    }

    /** The user's inform of the request's applySeq. */
    private static JSONObject inform(BackendStandIn.Req r) {
        return r.login().list("informs").stream().filter(i -> i.getString("applySeq").equals(r.get("applySeq")))
                .findFirst().orElseThrow(() -> new BackendStandIn.Refusal("2", "告知不存在"));
    }

    /** An inform's new status, what it tells the user (its list, its detail), and the result page's data of it. */
    private static JSONObject informState(JSONObject inform, int entryStatus, String doc, String prompt) {
        inform.put("entryStatus", entryStatus);
        inform.put("entryDoc", doc);
        inform.put("examinePrompt", prompt);
        return obj("policyNo", inform.get("policyNo"), "applySeq", inform.get("applySeq"), "insurantName", inform.get("insurantName"),
                "dealDate", String.valueOf(System.currentTimeMillis()), "autoValidStatus", doc, "getAutoValidDoc", prompt);
    }

    private JSONObject photo(BackendStandIn.Req r) {
        String id = s.newId("IMG");
        String name = r.files.isEmpty() ? "" : r.get(r.files.keySet().iterator().next());
        // a plain image upload of type 1 is the user's new avatar
        if (r.path.equals("imageUpload") && "1".equals(r.get("imageType")) && r.user != null) {
            r.user.profile.put("avatar", s.origin() + "/img/upload_" + id + "_200x200.png");
        }
        return obj("imageId", id, "imageName", name, "imageUrl", s.origin() + "/img/upload_" + id + ".png",
                "thumbPath", s.origin() + "/img/upload_" + id + "_200x200.png", "key", id);
    }

    // ---------------------------------------------------------------- claims, medical services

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
            stage(c, "apply");
            // a claim for one of the user's insured persons needs that person's authorization (data file "$claims/auth")
            boolean forInsured = r.user != null && r.user.list("insurants").stream().anyMatch(i -> r.get("customerNo").equals("C" + i.get("insurantId")));
            JSONObject out = obj("claimsApplyId", c.get("claimsApplyId"), "applyId", c.get("claimsApplyId"), "claimsType", r.get("claimsType"),
                    "isNeedAuth", forInsured ? "Y" : "0");
            if (forInsured) {
                out.putAll((JSONObject) s.dataOf("$claims/auth", r));
            }
            return out;
        }, "claimsApply", "claims/reimburse/reimburseApply");
        on(r -> {
            JSONObject d = claims.list(r);
            d.put("isShowBanner", "0");
            // the claim (and reimbursement) records' two tabs: 6 = going, 5 = closed
            if (!r.get("type").isEmpty()) {
                boolean closed = "5".equals(r.get("type"));
                d.getJSONArray("content").removeIf(c -> (((JSONObject) c).getIntValue("type") == 5) != closed);
            }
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
            d.put("docuNo", c.get("docuno")); // as the reimbursement detail names it
            d.put("isShowCancle", "1".equals(c.getString("type")) ? "1" : "0");
            // (the reimbursement detail reads its pictures as imageInfos)
            d.put(r.path.startsWith("claims/reimburse/") ? "imageInfos" : "claimsImageInfos", images(r, c));
            JSONObject account = c.getJSONObject("claimsAccountInfo");
            if (account != null) {
                // (the reimbursement detail reads it as accountInfo)
                d.put(r.path.startsWith("claims/reimburse/") ? "accountInfo" : "claimsAccountInfo", obj("claimsAccountName", account.get("accountName"),
                        "bankName", account.get("bankName"), "bankNo", account.get("bankAccountNo"), "bankProvince", account.get("bankProvince")));
            }
            return d;
        }, "claimsRecordDetail", "claims/reimburse/reimburseRecordDetail");
        on(r -> {
            JSONObject c = claims.find(r, r.get("claimsApplyId"));
            if (c == null) {
                c = claims.findBy(r, "docuno", r.get("docuno"));
            }
            if (c != null) {
                stage(c, "cancelled");
            }
            return obj("claimsApplyId", r.get("claimsApplyId"));
        }, "cancelClaims");
        on(r -> {
            JSONObject c = claims.find(r, r.get("claimsApplyId", r.get("applyId")));
            // a claim's materials hold a picture of each type that its material types require
            if (r.path.equals("claimsRecordCommitVersionTwo")) {
                List<String> sent = JSON.parseArray(r.get("imageIdList", "[]")).stream().map(i -> ((JSONObject) i).getString("imageType")).toList();
                for (Object t : ((JSONObject) s.dataOf("claimsImageUploadType", r)).getJSONArray("claimsImageTypeVo")) {
                    JSONObject type = (JSONObject) t;
                    if ("Y".equals(type.getString("typeFlag")) && !sent.contains(type.getString("typeCode"))) {
                        throw new BackendStandIn.Refusal("2", type.getString("alertMessage"));
                    }
                }
            }
            if (c != null) {
                c.put(r.path.equals("commitSupplementImage") ? "supplementImageIds" : "imageIdList", r.get("imageIdList"));
                c.put("typeName", "已提交，审核中");
                // the insurer asks for more material once, and decides when it has come
                if (r.path.equals("claimsRecordCommitVersionTwo")) {
                    stage(c, "review");
                } else if (r.path.equals("commitSupplementImage")) {
                    stage(c, "closed");
                }
            }
            return obj("claimsApplyId", r.get("claimsApplyId", r.get("applyId")), "docuno", c == null ? "" : c.get("docuno"),
                    "insurantPersonName", c == null ? "" : c.get("insurantPersonName"), "applyTime", c == null ? "" : c.get("applyTime"),
                    "notice", "资料已提交，请等待审核");
        }, "claimsRecordCommitVersionTwo", "claims/reimburse/reimburseCommit", "commitSupplementImage");
        // A claim's progress: applied, in review (with its tip: urge, or supplement the material the insurer asks
        // for), closed (appeal).
        on(r -> {
            JSONObject c = claims.find(r, r.get("claimsApplyId"));
            if (c == null) {
                c = claims.findBy(r, "docuno", r.get("docuNo", r.get("docuno")));
            }
            if (c == null) {
                throw new BackendStandIn.Refusal("2", "理赔记录不存在");
            }
            String stage = c.getString("stage");
            boolean closed = c.getIntValue("type") == 5;
            JSONObject tip = obj("docuNo", c.get("docuno"), "applyId", c.get("claimsApplyId"), "claimsType", c.get("claimsType"));
            if ("review".equals(stage)) {
                tip.putAll(obj("buttonType", "1", "button", "补充资料", "notes", c.get("tipMessage")));
            } else if ("closed".equals(stage)) {
                tip.putAll(obj("buttonType", "2", "button", "申诉", "isClaimAppeal", c.get("isClaimAppeal"), "notes", "对理赔结果有异议可申诉"));
            } else if (!closed) {
                tip.putAll(c.containsKey("urgeTime") ? obj("button", "已催办", "notes", "已于" + c.get("urgeTime") + "催办")
                        : obj("buttonType", "3", "button", "催办", "notes", "审核时间较长可催办"));
            }
            JSONArray steps = new JSONArray();
            steps.add(obj("name", "提交申请", "time", c.get("applyTime"), "selStatus", "1", "state", "1"));
            steps.add(obj("name", "审核中", "time", "", "selStatus", closed ? "1" : "2", "state", "2",
                    "statusMapTipsVo", closed ? null : tip));
            steps.add(obj("name", c.getString("typeName").equals("已撤销") ? "已撤销" : "结案", "time", closed ? now() : "",
                    "selStatus", closed ? "4" : "0", "state", "3", "statusMapTipsVo", closed ? tip : null));
            return obj("docuNo", c.get("docuno"), "title", c.get("typeName"), "selStatus", closed ? "1" : "0",
                    "examAmt", closed ? c.getString("examAmt") : "", "message", closed ? "赔付金额：" : "您的理赔正在处理中",
                    "statusMapVos", steps);
        }, "getClaimsStatusMapSpeed");
        on(r -> {
            JSONObject c = claims.findBy(r, "docuno", r.get("docuNo"));
            if (c != null) {
                c.put("urgeTime", now());
            }
            return obj("message", "已催办，我们将尽快处理", "noticeUrl", "");
        }, "claimCaseUrgent");
        // Claims are open; the applicant must have bound his identity first.
        on(r -> {
            String bound = r.user != null && r.user.profile.containsKey("idCardNo") ? "Y" : "N";
            return obj("claimsApplyIsOpen", "Y", "isBound", bound, "isRealName", bound, "isForceIdentification", "N", "isIdCardType", "Y");
        }, "claims/claim/checkIdentityInfo");
        // The claims home (data file): its arrears entry opens the arrears of one of the user's claims (a decided
        // pre-claim first, then his latest pre-claim, then his latest claim); a user with no claim has no entry.
        on(r -> {
            JSONObject d = (JSONObject) s.dataOf(r.path, r);
            JSONObject c = null;
            for (Object o : r.user == null ? new JSONArray() : BackendStandIn.array(r.user.list("claims"))) {
                if (c == null || owing((JSONObject) o) > owing(c)) {
                    c = (JSONObject) o;
                }
            }
            JSONObject repay = c;
            d.getJSONObject("serviceModule").getJSONArray("mainButtonList").removeIf(b -> {
                JSONObject button = (JSONObject) b;
                if (!"/services/claimsRepayList".equals(button.getString("router"))) {
                    return false;
                }
                if (repay != null) {
                    button.put("router", "/services/claimsRepayList?docuno=" + repay.getString("docuno") + "&claimsApplyId="
                            + repay.getString("claimsApplyId") + "&claimsType=" + repay.getString("claimsType"));
                }
                return repay == null;
            });
            return d;
        }, "claims/claimsHomePage");
        // Expense reimbursement: open to a user with a policy in force; the applicant is the user himself.
        on(r -> {
            for (JSONObject o : r.login().list("orders")) {
                if ("6".equals(o.getString("type"))) {
                    return obj("isHealthPolicy", "Y", "remindWord", "");
                }
            }
            return obj("isHealthPolicy", "N", "remindWord", "您暂无生效中的健康险保单，无法申请报销");
        }, "claims/reimburse/checkHealthPolicy");
        on(r -> {
            JSONObject d = (JSONObject) s.dataOf(r.path, r);
            BackendStandIn.User u = r.login();
            d.put("claimsPersonInfo", obj("customerName", u.profile.getString("realName"), "customerNo", "C" + u.userId,
                    "claimsEmail", u.profile.getString("email")));
            return d;
        }, "claims/reimburse/applyTypePageInfo");

        // Appeals, appointments and pre-authorizations: kept per user.
        // Appeals of a decided claim: the material asked for, the appeal (it puts the claim in review again), its
        // records and detail.
        Col appeals = new Col("appeals", "appealId", "content");
        on(r -> obj("imageInfoList", JSON.parseArray("[{\"imageTypeCode\":\"11\",\"imageTypeName\":\"费用清单\","
                + "\"questionDesc\":\"请上传被拒付费用的明细清单\"}]")), "claimsAppealImage");
        on(r -> {
            JSONObject c = claimOf(r, r.get("docuno"));
            JSONObject a = appeals.addItem(r);
            a.putAll(obj("docuNo", c.get("docuno"), "insurantName", c.get("insurantPersonName"), "appealStartTime", now(),
                    "appealName", "理赔申诉", "appealTitle", "理赔申诉", "appealStatus", 3, "tip", "申诉已提交，我们将在5个工作日内处理",
                    "imageIdList", r.get("imageIdList")));
            c.put("isClaimAppeal", 3);
            return obj("appealInfo", a);
        }, "claimsAppeal");
        on(r -> {
            JSONArray list = new JSONArray();
            for (JSONObject a : r.login().list("appeals")) {
                if (r.get("docuno").equals(a.getString("docuNo"))) {
                    list.add(a);
                }
            }
            return obj("appealInfos", list);
        }, "claimsAppeals");
        on(r -> {
            JSONObject a = appeals.get(r);
            JSONObject d = new JSONObject(true);
            d.putAll(a);
            d.put("appealStatus", "审核中");
            return obj("appealInfo", d);
        }, "claimsAppealDetail");
        on(r -> {
            JSONObject c = claimOf(r, r.get("docuno"));
            return obj("claimsApplyId", c.get("claimsApplyId"), "showRemarks", "Y", "imageList",
                    JSON.parseArray("[{\"imageType\":\"9\",\"imageTypeName\":\"医院诊断证明\",\"imageProblemDes\":\""
                            + c.getString("tipMessage") + "\"}]"));
        }, "supplementInfo");
        Col appoints = new Col("appointments", "appointOrDirectPayNo", "content");
        on(r -> {
            JSONObject a = appoints.addItem(r);
            a.put("preengagementNo", a.get("appointOrDirectPayNo"));
            // kept under the names that the records read: its kind (doctorType 2 appointment, 3 direct settlement), in progress
            // (2), its department, its day (sent in seconds), its type by the name of the types' list, its hospital's address
            boolean appoint = r.path.equals("vipOutpatientAppointApply");
            String type = "", code = r.get(appoint ? "appointTypecode" : "direcrPayTypecode"), date = r.get("appointDate");
            for (Object t : ((JSONObject) s.dataOf("queryAppointAndDirectPayList", r)).getJSONArray("content")) {
                if (((JSONObject) t).getString("appointAndDirectPayTypeCode").equals(code)) {
                    type = ((JSONObject) t).getString("appointAndDirectPayType");
                }
            }
            a.putAll(obj("doctorType", appoint ? "2" : "3", "appointOrDirectPayProgress", 2, "appointOrDirectPayProgressName",
                    appoint ? "预约处理中" : "处理中", "appointOrDirectPayHosDeptName", r.get("hosDept"), "dateInPatient", day(date),
                    "appointOrDirectPayTypeName", type, "hospitalAddress", address(r, r.get("hospitalId"))));
            // a booked appointment may still be modified
            a.put("isUpdate", 1);
            return obj("appointOrDirectPayNo", a.get("appointOrDirectPayNo"), "preengagementNo", a.get("appointOrDirectPayNo"));
        }, "vipOutpatientAppointApply", "outpatientDirectPayApply");
        // Modifying an appointment: the modify page's detail (its half-day by name, the onset's day, the symptoms' names), then
        // the changes (named as the apply page names them; those sent empty keep the record's, the hospital brings its address).
        on(r -> {
            JSONObject a = appoints.get(r);
            JSONObject d = new JSONObject(true);
            d.putAll(a);
            String time = a.getString("appointTime"), feature = a.getString("selfRecountName");
            d.putAll(obj("appointDate", a.get("dateInPatient"), "contaName", a.getOrDefault("contactName", a.get("insurantName")),
                    "contaMobileNo", a.getOrDefault("contactPhone", r.user.phone),
                    "diseaseFeature", feature == null ? null : feature.replaceAll("^\\[|]$", ""), "earliestOnsetDate", day(a.getString("startDiseaseDate")),
                    "content", a.get("otherContent"), "appointOrDirectPayProgress", 1,
                    "appointTime", time != null && time.matches("[123]") ? new String[] {"上午", "下午", "全天"}[Integer.parseInt(time) - 1] : time));
            return obj("updateDetailVo", d);
        }, "appointOrDirectPayUpdateDetail");
        on(r -> {
            JSONObject a = appoints.findBy(r, "preengagementNo", r.get("preengagementNo"));
            if (a == null) {
                throw new BackendStandIn.Refusal("2", "记录不存在");
            }
            r.fields().forEach((k, v) -> {
                if (!"".equals(v)) {
                    a.put(k, v);
                }
            });
            a.putAll(obj("appointOrDirectPayHosDeptName", r.get("hosDept"), "dateInPatient", r.get("appointDate"),
                    "hospitalAddress", address(r, a.getString("hospitalId"))));
            return obj("updateVo", obj("appointNo", a.get("appointOrDirectPayNo"), "hospitalName", a.get("hospitalName"),
                    "appointTypeName", a.get("appointOrDirectPayTypeName"), "dateInPatient", a.get("dateInPatient"), "hosDept", r.get("hosDept"),
                    "statusName", a.get("appointOrDirectPayProgressName"), "tips", "修改已提交，我们将尽快为您重新预约"));
        }, "vipOutpatientAppointUpdate");
        // the records of the kind asked for (doctorType), under the tab's progress (1 all)
        on(r -> {
            JSONObject list = appoints.list(r);
            list.getJSONArray("content").removeIf(a -> !r.get("doctorType").equals(((JSONObject) a).getString("doctorType"))
                    || !r.get("appointOrDirectPayProgress").equals("1")
                    && !r.get("appointOrDirectPayProgress").equals(((JSONObject) a).getString("appointOrDirectPayProgress")));
            return list;
        }, "appointOrDirectPayList", "queryAppointAndDirectPayNewList");
        on(appoints::get, "appointOrDirectPayDetail");
        on(r -> {
            JSONObject a = appoints.find(r, r.get("appointOrDirectPayNo"));
            if (a != null) {
                a.put("appointOrDirectPayProgress", 5);
                a.put("appointOrDirectPayProgressName", "预约已取消");
                a.put("isUpdate", 2);
            }
            return obj("result", "1");
        }, "cancelServices");
        Col preAuths = new Col("preAuths", "preAuthorizationNo", "content");
        // The answer repeats the application: its kind of treatment and items by the names of the types' list, its day of admission
        // (sent in seconds).
        on(r -> {
            String type = "", items = "", date = r.get("dateInPatient");
            for (Object t : ((JSONObject) s.dataOf("queryDoctorPreAuthorizationType", r)).getJSONArray("content")) {
                if (((JSONObject) t).getString("preAuthorizationTypeCode").equals(r.get("preAuthorizationTypeCode"))) {
                    type = ((JSONObject) t).getString("preAuthorizationType");
                    for (Object i : ((JSONObject) t).getJSONArray("preAuthorizationTypeItme")) {
                        if (r.get("preAuthorizationTypeItmeCode").contains(((JSONObject) i).getString("preAuthorizationTypeItmeCode"))) {
                            items += (items.isEmpty() ? "" : "、") + ((JSONObject) i).getString("preAuthorizationTypeItmeName");
                        }
                    }
                }
            }
            return obj("preAuthorizationNo", preAuths.addItem(r).get("preAuthorizationNo"), "hospitalName", r.get("hospitalName"),
                    "preAuthorizationTypeName", type, "preAuthorizationTypeItmeName", items, "dateInPatient", day(date),
                    "statusName", "审核中", "tips", "预授权申请已提交，我们将尽快为您审核");
        }, "preAuthorizationApply");
        on(preAuths::list, "preAuthorizationList");
        on(preAuths::get, "preAuthorizationDetail");

        // Hospital cities: search in the data file's list.
        on(r -> {
            String key = r.get("searchNameWord");
            JSONArray out = new JSONArray();
            for (Object c : (JSONArray) s.dataOf("$cities", r)) {
                if (!key.isEmpty() && JSON.toJSONString(c).contains(key)) {
                    JSONObject city = (JSONObject) c;
                    out.add(obj("areaCode", city.get("cityCode"), "areaName", city.get("cityName"), "areaType", "3"));
                }
            }
            return obj("content", out, "isLastPage", "1");
        }, "medical/medicalproduct/mProduct/searchHospitalCityList");
    }

    // ---------------------------------------------------------------- applying for a claim

    private void claimApply() {
        // The persons a claim can be made for: the user himself (his bound identity) and his insured persons.
        on(r -> {
            BackendStandIn.User u = r.login();
            JSONArray list = new JSONArray();
            if (u.profile.containsKey("realName")) {
                list.add(obj("customerName", u.profile.get("realName"), "customerNo", "C" + u.userId,
                        "birthday", u.profile.getString("birthday"), "claimsEmail", u.profile.getString("email"),
                        "claimsPhone", u.phone, "isAdult", "Y", "isApplicant", "Y"));
            }
            for (JSONObject i : u.list("insurants")) {
                list.add(obj("customerName", i.get("insurantName"), "customerNo", "C" + i.get("insurantId"),
                        "birthday", i.getString("birthday"), "claimsEmail", "", "claimsPhone", i.get("insurantPhone"),
                        "isAdult", "Y", "isApplicant", "N"));
            }
            return obj("content", list);
        }, "queryRelativeCustomerInfo");
        // The statement to read before applying; a pre-claim (isPreLoss=Y) has its own.
        on(r -> s.dataOf("$claims/statement" + ("Y".equals(r.get("isPreLoss")) ? "P" : "C"), r), "prestreLossStatement");
        // The claim types open for the person on the date of the visit.
        on(r -> {
            r.login();
            return s.dataOf("$claims/types", r);
        }, "claims/getClaimsApplyType");
        // The hospitals (of the city asked for), filtered by the key word.
        on(r -> {
            String key = r.get("searchKeyWord", r.get("keyWord", r.get("hospitalName")));
            String city = r.get("cityCode");
            JSONArray out = new JSONArray();
            for (Object h : ((JSONObject) s.dataOf("medical/medicalproduct/mProduct/getHospitalInfoList", r)).getJSONArray("content")) {
                JSONObject o = (JSONObject) h;
                if ((key.isEmpty() || o.getString("hospitalName").contains(key)) && (city.isEmpty() || city.equals(o.getString("cityCode")))) {
                    out.add(o);
                }
            }
            return obj("content", r.num("pageNo", 1) > 1 ? new JSONArray() : out, "isLastPage", "1", "appCityName", "",
                    "queryResultDesc", out.isEmpty() ? "没有找到相关医院" : "");
        }, "medical/medicalproduct/mProduct/getHospitalInfoList");
        // A claim's pre-claim debt, owed until a repayment of it is confirmed; then among its repay records. The
        // amounts end with their unit, which the arrears page sets apart.
        on(r -> {
            JSONArray debts = new JSONArray();
            for (JSONObject d : claimDebts(r)) {
                if (!d.containsKey("repayTime")) {
                    d.put("arrearsMoney", d.get("arrearsMoney") + "元");
                    debts.add(d);
                }
            }
            return obj("debtAmt", debts.isEmpty() ? "0.00元" : debts.getJSONObject(0).get("arrearsMoney"), "debtRecordList", debts);
        }, "claims/claim/debtRecords");
        on(r -> {
            JSONArray list = new JSONArray();
            for (JSONObject d : claimDebts(r)) {
                if (d.containsKey("repayTime")) {
                    list.add(repayRecord(d));
                }
            }
            return obj("repayList", list);
        }, "claims/claim/repayRecords");
        // The pictures of a claim's materials, by kind.
        on(r -> {
            JSONArray groups = new JSONArray();
            for (Object g : images(r, claimOf(r, r.get("claimsApplyId")))) {
                JSONObject group = (JSONObject) g;
                groups.add(obj("typeName", group.get("typeName"), "claimsImageList", group.get("imageInfo")));
            }
            return obj("content", groups);
        }, "queryClaimsImage");
        // Payee account: the claim's receipt settings and the banks (currencies and provinces come from the data
        // files); the account is saved on the claim.
        on(r -> obj("claimsApplyId", r.get("claimsApplyId"), "certType", "1", "jkbOpen", "N", "agreement", "",
                "wordTitle", "", "jkbTip", ""), "claims/claim/receiptMethodInfo");
        on(r -> {
            String key = r.get("bankName");
            JSONArray banks = new JSONArray();
            JSONObject data = (JSONObject) s.dataOf("claimsBankList", r);
            for (Object b : data.getJSONArray("content")) {
                if (key.isEmpty() || ((JSONObject) b).getString("bankName").contains(key)) {
                    banks.add(b);
                }
            }
            return obj("content", banks, "pySortBankList", JSON.parseArray("[{\"title\":\"常用银行\",\"groupCode\":\"A\",\"bankList\":"
                    + banks.toJSONString() + "}]"), "searchBank", obj("title", "", "bankList", banks,
                    "notice", banks.isEmpty() ? data.getString("notice") : ""));
        }, "claimsBankList");
        on(r -> {
            JSONObject c = claimOf(r, r.get("claimsApplyId"));
            JSONObject account = r.fields();
            account.remove("appVersion");
            c.put("claimsAccountInfo", account);
            return obj("claimsApplyId", c.get("claimsApplyId"), "docuno", c.get("docuno"));
        }, "claimsAccount");
    }

    // ---------------------------------------------------------------- medical services

    private void medical() {
        // The medical policies of a user with a bound identity (his employer's group policy, data file "medical"):
        // every service open on them.
        on(r -> {
            BackendStandIn.User u = r.login();
            JSONArray list = new JSONArray();
            if (u.profile.containsKey("realName")) {
                JSONObject p = (JSONObject) s.dataOf("$medical/policy", r);
                p.putAll(obj("policyNo", "GP" + u.userId, "subPolicyNo", "GS" + u.userId, "insurantName", u.profile.get("realName"),
                        "insurantClientId", "C" + u.userId, "customerNo", "C" + u.userId));
                list.add(p);
            }
            return obj("content", list, "popUpDocument", s.dataOf("$medical/notice" + r.get("doctorType").trim(), r));
        }, "queryPreAuthorizePolicyList");
        // Hospital departments: type 2 = the common ones (the first three), else all.
        on(r -> {
            JSONArray all = (JSONArray) s.dataOf("$medical/depts", r);
            return obj("content", "2".equals(r.get("type")) ? new JSONArray(all.subList(0, 3)) : all);
        }, "queryHospitalDeptList");
        // Online service: the robot (the chat server, "new") serves the entrances that the chat data names; the
        // others go to the web page of the old channel.
        on(r -> obj("channel", ((JSONObject) s.dataOf("$chat", r)).getJSONArray("robotEntrances").contains(r.get("first")) ? "new" : "old"),
                "brilliant-bot/bot/channel");
        // The direct-settlement card of a user with a bound identity: his member card on the group policy.
        on(r -> {
            BackendStandIn.User u = r.login();
            JSONArray cards = new JSONArray();
            if (u.profile.containsKey("realName")) {
                JSONObject c = (JSONObject) s.dataOf("$medical/card", r);
                String idNo = u.profile.getString("idCardNo");
                c.putAll(obj("memberCardNo", "MC" + u.userId, "subPolicyNo", "GS" + u.userId, "customerNo", "C" + u.userId,
                        "realName", u.profile.get("realName"), "idCardEndNo", idNo == null ? "" : idNo.substring(Math.max(0, idNo.length() - 4))));
                double owed = 0;
                for (JSONObject d : cardDebts(r)) {
                    owed += d.containsKey("repayTime") ? 0 : d.getDoubleValue("arrearsMoney");
                }
                // a debt owed back pauses the card's direct payment (status 4), with what is owed
                if (owed > 0) {
                    c.putAll(obj("cardStatic", "4", "repayment", "1", "repayMoney", money(owed) + "元"));
                }
                cards.add(c);
            }
            return obj("content", cards);
        }, "memberCardList");
        // The visiting card of a user with a bound identity: the group policy's card, with his visits left.
        on(r -> {
            BackendStandIn.User u = r.login();
            JSONArray cards = new JSONArray();
            if (u.profile.containsKey("realName")) {
                JSONObject c = (JSONObject) s.dataOf("$medical/visitingCard", r);
                c.putAll(obj("userName", u.profile.get("realName"), "insuranceOrder", "GS" + u.userId));
                cards.add(c);
            }
            return obj("patientCardList", cards);
        }, "medical/medicalproduct/mProduct/searchPatientCardList");
        // The card's debts (data file): what the policy did not pay of a direct settlement, owed until a repayment of
        // it is confirmed; then among the repay records.
        on(r -> {
            JSONArray wait = new JSONArray();
            double sum = 0;
            for (JSONObject d : cardDebts(r)) {
                if (!d.containsKey("repayTime")) {
                    wait.add(d);
                    sum += d.getDoubleValue("arrearsMoney");
                }
            }
            return obj("waitPayMoneyCount", wait.isEmpty() ? "" : money(sum) + "元", "waitPayList", wait);
        }, "waitRepays");
        on(r -> {
            JSONObject d = debt(r, r.get("docuno"));
            return obj("orderNo", "RP" + d.get("docuno"), "productType", d.getString("type"), "repayMoney", d.get("arrearsMoney"),
                    "orderInfos", JSON.parseArray("[{\"infoName\":\"报案号\",\"infoValue\":\"" + d.get("docuno") + "\"},"
                            + "{\"infoName\":\"还款金额\",\"infoValue\":\"" + d.get("arrearsMoney") + "元\",\"infoColorFlag\":\"1\"}]"),
                    "payList", JSON.parseArray("[{\"payMethod\":\"1\",\"payMethodName\":\"微信支付\"},{\"payMethod\":\"2\",\"payMethodName\":\"支付宝\"}]"));
        }, "cardRepayInfo");
        on(r -> obj("url", s.origin() + "/h5/repay/notice_" + r.get("docuno") + ".pdf"), "repaysNotice");
        // Paying a debt: the (stand-in) payment SDK gets its parameters; it answers unpaid.
        on(r -> {
            JSONObject d = debt(r, r.get("orderNo").substring(2));
            String prepay = s.newId("prepay");
            return obj("orderInfo", obj("payData", "standin-order=" + r.get("orderNo") + "&total=" + d.get("arrearsMoney"), "prepayid", prepay,
                    "partnerid", "standin", "packageValue", "Sign=WXPay", "nonceStr", s.newId("n"), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "standin"));
        }, "medicalOrderSerialNumber");
        on(r -> {
            JSONObject d = debt(r, r.get("orderNo").substring(2));
            if ("1".equals(r.get("orderStatus"))) {
                r.user.profile.put("repaid:" + d.get("docuno"), now());
            }
            return obj("order", obj("orderNo", r.get("orderNo"), "productType", d.getString("type"), "productName", d.get("insuranceName"),
                    "repayMoney", d.get("arrearsMoney") + "元", "continueRepay", "0", "orderTip", ""));
        }, "validateOrder");
        on(r -> {
            JSONArray list = new JSONArray();
            for (JSONObject d : cardDebts(r)) {
                if (d.containsKey("repayTime")) {
                    list.add(repayRecord(d));
                }
            }
            return obj("repayList", list);
        }, "repayRecords");
        on(r -> {
            JSONObject d = repayRecord(debt(r, r.get("docuno")));
            d.putAll(obj("orderNo", "RP" + d.get("docuno"), "repayName", r.user.profile.get("realName"), "arrearsTime", d.get("arrearsTime"),
                    "createTime", d.get("repayTime"), "payTime", d.get("repayTime"), "desc", "还款已完成", "tip", ""));
            return obj("repayInfo", d);
        }, "repayRecordDetail");
        // The case records (pictures) sent for a pre-authorization are kept on it; its detail then shows them.
        Col preAuths = new Col("preAuths", "preAuthorizationNo", "content");
        on(r -> {
            JSONObject p = preAuths.find(r, r.get("preAuthorizationNo"));
            if (p == null) {
                throw new BackendStandIn.Refusal("2", "预授权申请不存在");
            }
            p.put("caseImageIds", r.get("caseImageIds"));
            return obj("result", "1");
        }, "caseImageCommit");
    }

    /**
     * A claim's state as the records show it: "apply" (filled in, materials to come; it can be cancelled),
     * "review" (materials in; the insurer asks for more), "closed" (decided: part paid, it can be appealed),
     * "cancelled".
     */
    private void stage(JSONObject c, String stage) {
        String no = c.getString("docuno");
        String id = c.getString("claimsApplyId");
        String query = "?docuno=" + no + "&claimsApplyId=" + id + "&claimsType=" + c.getString("claimsType");
        JSONArray buttons = new JSONArray();
        c.put("stage", stage);
        c.put("showClaimsMap", 1);
        c.put("isClaimAppeal", 0);
        c.remove("claimsSettleInfo");
        switch (stage) {
            case "apply":
                c.put("type", 1);
                c.put("typeName", "待提交资料");
                buttons.add(obj("buttonCode", "C06", "buttonName", "撤销"));
                break;
            case "review":
                c.put("type", 1);
                c.put("typeName", "待补充资料");
                c.put("tipMessage", "请补充医院诊断证明");
                buttons.add(obj("buttonCode", "C03", "buttonName", "补充资料", "buttonRouter", "/services/supplementClaimsPhoto" + query));
                buttons.add(obj("buttonCode", "C01", "buttonName", "理赔进度", "buttonRouter", "/services/claimsProgress" + query));
                break;
            case "closed":
                c.put("type", 5);
                c.put("typeName", "已结案");
                c.put("tipMessage", "");
                c.put("examAmt", 800.0);
                c.put("isClaimAppeal", 1);
                c.put("claimsSettleInfo", obj("endDate", now(), "examAmt", 800.0, "rejeAmt", 200.0, "examComment", "部分赔付",
                        "examReason", "部分费用不在保障范围内", "examResult", ""));
                if ("P".equals(c.getString("claimsType"))) {
                    buttons.add(obj("buttonCode", "C02", "buttonName", "预赔还款", "buttonRouter", "/services/claimsRepayList" + query));
                }
                break;
            default:
                c.put("type", 5);
                c.put("typeName", "已撤销");
                c.put("tipMessage", "");
        }
        c.put("buttonInfoList", buttons);
    }

    /** A claim's pictures ({imageType, typeName, imageInfo: [...]}), from the ids that its commits sent. */
    private JSONArray images(BackendStandIn.Req r, JSONObject c) {
        Map<String, JSONObject> byType = new java.util.LinkedHashMap<>();
        JSONObject names = new JSONObject();
        for (Object t : ((JSONObject) s.dataOf("claimsImageUploadType", r)).getJSONArray("claimsImageTypeVo")) {
            names.put(((JSONObject) t).getString("typeCode"), ((JSONObject) t).getString("typeName"));
        }
        for (String key : new String[]{"imageIdList", "supplementImageIds"}) {
            String ids = c.getString(key);
            if (ids == null || !ids.startsWith("[")) {
                continue;
            }
            for (Object o : JSON.parseArray(ids)) {
                JSONObject i = (JSONObject) o;
                String type = i.getString("imageType");
                JSONObject group = byType.computeIfAbsent(type, t -> obj("imageType", Integer.valueOf(t),
                        "typeName", names.getString(t) == null ? "补充资料" : names.getString(t), "imageInfo", new JSONArray()));
                group.getJSONArray("imageInfo").add(obj("imageId", i.get("imageId"), "imageType", Integer.valueOf(type),
                        "imageUrl", s.origin() + "/img/upload_" + i.get("imageId") + ".png"));
            }
        }
        return new JSONArray(new ArrayList<Object>(byType.values()));
    }

    /** How much a claim's arrears show: 2 = a decided pre-claim (it owes), 1 = a pre-claim, 0 = a claim. */
    private static int owing(JSONObject c) {
        return "P".equals(c.getString("claimsType")) ? (c.getIntValue("type") == 5 ? 2 : 1) : 0;
    }

    /** The user's claim with that id, or a refusal. */
    private JSONObject claimOf(BackendStandIn.Req r, String id) {
        for (JSONObject c : r.login().list("claims")) {
            if (id.equals(c.getString("claimsApplyId")) || id.equals(c.getString("docuno"))) {
                return c;
            }
        }
        throw new BackendStandIn.Refusal("2", "理赔申请不存在");
    }

    // ---------------------------------------------------------------- health credit, steps, running

    private void health() {
        // Health credit: joining opens it (with a first score); height and weight are asked once.
        on(r -> {
            BackendStandIn.User u = r.login();
            boolean first = !u.profile.containsKey("healthCredit");
            u.profile.put("healthCredit", "1");
            if (first) {
                credit(u, "开通健康信用分", 10);
            }
            boolean replenish = !r.get("height").isEmpty() && !r.get("weight").isEmpty();
            if (replenish) {
                u.profile.put("height", r.get("height"));
                u.profile.put("weight", r.get("weight"));
            }
            if (!r.get("sex").isEmpty()) {
                u.profile.put("sex", r.get("sex"));
            }
            // status "2": height and weight still to be given; "1": already given; "0": given now
            // (the join page's older call, with its birthday, sex, height and weight, is answered "yes")
            String status = r.path.endsWith("home/joinHelloRunClub") ? "yes" : replenish ? "0" : u.profile.containsKey("height") ? "1" : "2";
            return obj("status", status, "healthCredit", "开通成功，获得" + score(u) + "健康分",
                    "content", "开通成功，获得" + score(u) + "健康分", "joinStatus", first ? "2" : "1",
                    "title", "开通成功，当前健康分", "creditScore",
                    String.valueOf(score(u)), "desc", replenish ? "身高体重已记录" : "完成每日健康任务得健康分",
                    "bottomTitle", "补充身高体重，获取更准确的健康分", "bottonDes", "去做任务", "bottonType", "1",
                    "bottonRouter", "/health/healthTaskWalk");
        }, "helloRun/club/home/joinHelloRunClubV20", "helloRun/club/home/joinHRCV20", "helloRun/club/home/joinHelloRunClub",
                IB + "openHealthCredit");
        on(r -> obj("isJoin", joined(r) ? "1" : "0",
                "alertFlag", 0), "health/credit/out/judgeOutUserAlterJoinHealthCredit", "helloRun/club/home/determineUserInfo");
        on(r -> obj("status", joined(r) ? "yes" : "no", "monthTotalScore", String.valueOf(r.user == null ? 0 : score(r.user)),
                "heightWeightFlag", r.user != null && r.user.profile.containsKey("height") ? "1" : "0",
                "dailyDateStr", now().substring(0, 10)), "health/credit/totalCreditData/determineOuterCreditMembers");
        // The health tab's head: the data file's tasks and levels, with the user's own score.
        on(r -> {
            JSONObject d = (JSONObject) s.dataOf("bd/health/credit/hrcRight/homeHeaderV21", r);
            int score = r.user == null ? 0 : score(r.user);
            d.put("joinHRCFlag", joined(r) ? "yes" : "no");
            d.put("yearTotalScore", score);
            d.put("monthTotalScore", score);
            d.put("dayScore", r.user == null ? 0 : todayScore(r.user));
            d.put("dayCreditScore", String.valueOf(d.get("dayScore")));
            return d;
        }, "bd/health/credit/hrcRight/homeHeaderV21");
        // Credit history: the totals, then the records page by page (newest first).
        on(r -> {
            int score = r.user == null ? 0 : score(r.user);
            String today = now().substring(0, 10);
            return obj("title", "健康分明细", "monthTotalScoreStr", String.valueOf(score), "yearTotalScoreStr", String.valueOf(score),
                    "dailyDate", today, "currentDateStr", today, "minMonthDateStr", today.substring(0, 8) + "01",
                    "maxMonthDateStr", today, "minYearDateStr", today.substring(0, 5) + "01-01", "maxYearDateStr", today,
                    "showStatus", "yes", "showText", "");
        }, "health/credit/record/getUserCreditRecordHeader");
        on(r -> {
            JSONArray all = r.user == null ? new JSONArray() : BackendStandIn.array(r.user.list("credits"));
            int size = r.num("pageSize", 20);
            int page = Math.max(1, r.num("pageNo", 1));
            JSONArray slice = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                slice.add(all.get(i));
            }
            boolean more = page * size < all.size();
            return obj("messageFlag", "1", "showMessage", "", "pageInfoList", obj("pageNo", page, "pageSize", size,
                    "totalPages", (all.size() + size - 1) / size, "totalRows", all.size(), "hasNextPage", more,
                    "nextPageNo", more ? page + 1 : page, "data", slice));
        }, "health/credit/record/queryUserCreditRecordByPage");
        // A policy's credit award: the insured (the user), then the way to open health credit, or the year's score and its discount.
        on(r -> {
            String region = r.get("regionCode", "R" + (r.user == null ? "" : r.user.userId));
            JSONObject d = obj("ruleRoutingDesc", "规则", "ruleRouting", "/app/commonWebView?urlString=" + s.origin() + "/h5/health/rules.html",
                    "selectedRegionCode", region, "selectedInsurantIsSelf", 1, "selectedPayMode", 1,
                    "selectedJoinHeathCreditFlag", joined(r) ? 1 : 0, "insuredNameList", JSON.parseArray("[]"));
            d.getJSONArray("insuredNameList").add(obj("insurantName", "本人", "regionCode", region, "insurantIsSelf", 1,
                    "insuranceCode", r.get("insuranceCode")));
            int score = r.user == null ? 0 : score(r.user);
            d.put(joined(r) ? "openHealthCreditRespVo" : "noOpenHealthCreditRespVo", joined(r)
                    ? obj("yearTotalScore", score, "yearTotalScoreDesc", "年度健康分", "nextIncentiveDesc", "健康分达到60可享续保优惠",
                            "preferentialRateDesc", "当前续保优惠", "promoteCreditButtonDesc", "去提升", "promoteCreditButtonRouting", "/health/healthTaskWalk",
                            "creditAwardDetailCreditCoreLevelList", JSON.parseArray("[{\"minCredit\":0,\"coefficient\":\"无优惠\"},"
                                    + "{\"minCredit\":60,\"coefficient\":\"9.5折\"},{\"minCredit\":120,\"coefficient\":\"9折\"}]"))
                    : obj("headTitleDesc", "开通健康信用分，续保享优惠", "freeOpenCreditButtonDesc", "免费开通", "inviteOpenCreditButtonDesc", "邀请开通"));
            return d;
        }, "health/credit/totalCreditData/healthCreditRewardDetailData");
        // A policy's sport award: the insured (the user), the year's score and the outpatient cover that each score band gives.
        on(r -> {
            String client = r.get("regionCode", "R" + (r.user == null ? "" : r.user.userId));
            JSONArray insured = new JSONArray();
            insured.add(obj("insuredClientId", client, "insuredName", "本人", "policyNo", r.get("policyNo"), "choiceFlag", "1"));
            JSONObject d = obj("insuredClientId", client, "insuredName", "本人", "insuredNameList", insured, "insuranceIsSelfCurrentUser", 1,
                    "joinHeathCreditFlag", joined(r) ? 1 : 0, "healthYearCreditScore", r.user == null ? 0 : score(r.user),
                    "healthYearCreditScoreDesc", "年度健康分", "nextGradeOutpatientRisk", "健康分越高，门诊保障越多",
                    "insuranceHeaderDesc", "健康分每升一档，门诊保障随之提升", "highLightInsuranceHeaderDesc", "门诊保障",
                    "creditOutpatientGiveInsuranceList", JSON.parseArray("[{\"id\":1,\"minScore\":0,\"targetScore\":59,"
                            + "\"outpatientCouponName\":\"门诊保障500元\",\"outpatientCouponPrice\":\"500\"},{\"id\":2,\"minScore\":60,\"outpatientCouponName\":\"门诊保障1000元\",\"outpatientCouponPrice\":\"1000\"}]"));
            // the small classroom: its title, the link of its head and its questions (data file)
            d.putAll((JSONObject) s.dataOf("$sportAwardClassroom", r));
            return d;
        }, "health/credit/totalCreditData/healthCreditSportRewardsDetail");
        // Uploaded measurements are kept and listed by the history pages.
        on(r -> record(r, "bloodPressure"), "health/paicVdp/data/tenant/39/bloodPressure/partnerSystem/1");
        on(r -> record(r, "bloodSugar"), "health/partnerData/data/tenant/39/bloodGlucose/partnerSystem/1");
        on(r -> record(r, "weight"), "health/paicVdp/data/tenant/39/weight/partnerSystem/1");
        on(r -> record(r, "sleep"), "health/paicVdp/data/tenant/39/sleepClockIn/partnerSystem/1");
        // The measurement home pages: the latest reading, the day's task and where to record and list them.
        on(r -> {
            JSONObject last = latest(r, "bloodPressure");
            int sys = last == null ? 0 : (int) Double.parseDouble(last.getString("systolic"));
            int level = last == null ? -1 : sys < 90 ? 0 : sys < 120 ? 1 : sys < 140 ? 2 : 3;
            JSONArray levels = new JSONArray();
            String[] names = {"低血压", "理想血压", "正常高值", "高血压"};
            for (int i = 0; i < names.length; i++) {
                levels.add(obj("desc", names[i], "showFlag", i == level ? 2 : 1));
            }
            return obj("headingTitle", "血压管理", "titleFirst", "最近一次血压", "titleSecond", "每日记录得10健康分",
                    "bloodPressureStr", last == null ? "" : last.getString("systolic") + "/" + last.getString("diastolic"), "unit", "mmHg",
                    "buttonDesc", "记血压", "unBindButtonDes", "绑定设备", "taskCode", "bloodPressure",
                    "writeDataRoute", "/health/recordBloodPressurePage", "bloodPressureRecordRoute", "/health/bloodPressureHistoryPage",
                    "tipsTitle", "测量小贴士", "tipsContent", "每天同一时间、静坐5分钟后测量更准确",
                    "standardTitle", "血压分级标准", "standardContent", "收缩压低于120且舒张压低于80为理想血压",
                    "pressureLevelList", levels, "routerProperties", new JSONArray(),
                    "taskList", tasks(r, "bloodPressure", "记录血压", "BLOOD_PRESSURE_RECORD"), "userVdpBloodPressureReport", last);
        }, "health/credit/creditTask/bloodPressureHomeData");
        on(r -> {
            JSONObject last = latest(r, "bloodSugar");
            return obj("headingTitle", "血糖管理", "titleFirst", "最近一次血糖", "titleSecond", "每日记录得10健康分",
                    "bloodSugarStr", last == null ? "" : last.getString("bloodSugarStr"), "bloodSugarUnit", "mmol/L",
                    "bloodSugarStrDesc", last == null ? "" : last.getString("timeTypeDesc"), "emptyBloodSugarStr", "--",
                    "updateTimeDesc", "测量时间", "updateTime", last == null ? "" : last.getString("reportCreateTime"),
                    "buttonDesc", "记血糖", "taskCode", "bloodSugar", "writeDataRoute", "/health/healthBloodSugarRecord",
                    "bloodSugarRecordTitle", "历史记录", "bloodSugarRecordTitleRouting", "/health/healthBloodSugarHistory",
                    "standardTitle", "血糖参考范围", "standardContent", "空腹血糖3.9-6.1mmol/L为正常",
                    "sugarLevelList", JSON.parseArray("[{\"sugarType\":\"2\",\"sugarGradeTitle\":\"正常\",\"minScore\":\"3.9\",\"maxScore\":\"6.1\"}]"),
                    "routerProperties", new JSONArray(), "taskList", tasks(r, "bloodSugar", "记录血糖", "BLOOD_SUGAR_RECORD"),
                    "userVdpBloodSugarReport", last == null ? null : obj("bloodSugarStr", last.get("bloodSugarStr"), "unit", "mmol/L",
                            "measureDate", last.get("bloodSugarDay"), "measureTime", last.get("bloodSugarTime"),
                            "taskDevice", last.get("taskDevice"), "reportCreateTime", last.get("reportCreateTime")));
        }, "health/credit/creditTask/bloodSugarHomeData");
        on(r -> {
            JSONObject last = latest(r, "weight");
            String height = r.user == null ? "" : r.user.profile.getString("height");
            String weight = last != null ? last.getString("weight") : r.user == null ? "" : r.user.profile.getString("weight");
            return obj("titleFirst", "体重管理", "titleSecond", "每日记录得10健康分", "buttonDesc", "记体重", "unBindButtonDes", "绑定体脂秤",
                    "taskCode", "weight", "dataSourceManager", "/health/dataSourceManager", "uploadRouter", "/health/healthWeightHistory",
                    "helloRunHeight", height, "hrcinfo", obj("allNotNull", height != null && weight != null, "height", height, "weight", weight,
                            "sex", r.user == null ? "" : r.user.profile.getString("sex")),
                    "taskList", tasks(r, "weight", "记录体重", "WEIGHT_RECORD"),
                    "routerProperties", JSON.parseArray("[{\"urlDes\":\"体重记录\",\"url\":\"/health/healthWeightHistory\"}]"),
                    "userVdpWeightReport", last);
        }, "health/credit/creditTask/weightHomeData");
        // Sleep without a device: a good-morning check-in (05:00-17:59) and a good-night one each day; the
        // last seven days' check-ins, and the button for the one due now (status "2" once it is done).
        on(r -> {
            List<JSONObject> ins = r.user == null ? new ArrayList<>() : r.user.list("sleep");
            boolean morning = morning(new Date());
            JSONArray days = new JSONArray();
            boolean doneNow = false;
            for (int back = 6; back >= 0; back--) {
                String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - back * 86400000L));
                boolean am = false;
                boolean pm = false;
                for (JSONObject in : ins) {
                    if (day.equals(in.getString("sleepDay"))) {
                        am |= in.getString("weekupTime") != null;
                        pm |= in.getString("sleepTime") != null;
                    }
                }
                if (back == 0) {
                    doneNow = morning ? am : pm;
                }
                days.add(obj("sleepDate", back == 0 ? "今天" : day.substring(5), "moningStatus", am ? "3" : "1",
                        "eveingStatus", pm ? "3" : "1", "isToday", back == 0 ? "2" : "1"));
            }
            return obj("titleFirst", "睡眠管理", "titleSecond", "每日打卡得10健康分", "headingTitle", "早睡早起，规律作息",
                    "weekSleepTitle1", "近7天打卡", "sleepClickList", days, "sleepClickFlag", doneNow ? "2" : "1",
                    "buttonDesc", doneNow ? "已打卡" : morning ? "早安打卡" : "晚安打卡", "unBindButtonDes", "绑定设备",
                    "taskCode", "sleep", "dataSourceManager", "/health/dataSourceManager",
                    "routerProperties", JSON.parseArray("[{\"urlDes\":\"睡眠记录\",\"url\":\"/health/healthSleepHistory\"}]"),
                    "taskList", tasks(r, "sleep", "睡眠打卡", "SLEEP_CLOCK"));
        }, "health/credit/creditTask/sleepHomeData");
        on(r -> history(r, "bloodPressure"), "health/credit/record/queryBloodPressureHistoryList");
        on(r -> history(r, "bloodSugar"), "health/credit/record/bloodSugarRecordList");
        on(r -> history(r, "weight"), "health/credit/record/queryWeightHistoryList");
        on(r -> history(r, "sleep"), "health/credit/record/querySleepHistoryList");
        // the heart rates that the user's device synced (as the device cloud sends them)
        on(r -> history(r, "heartRate"), "health/credit/record/queryHeartRateHistoryList");
        // Steps: uploads are kept; the walk pages show the latest count and the history lists them.
        on(r -> {
            if (r.user != null) {
                JSONObject day = r.fields();
                int steps = r.num("stepNum", r.num("depStepNum", 0));
                if (!r.get("stepVoListJsonStr").isEmpty()) {
                    // [{sportSource, step, sportDate}, ...]: the highest count of the sources
                    for (Object o : JSON.parseArray(r.get("stepVoListJsonStr"))) {
                        steps = Math.max(steps, ((JSONObject) o).getIntValue("step"));
                    }
                }
                day.put("stepNum", steps);
                // the app's step uploads send sportDate as Unix seconds
                String date = r.get("sportDate", now().substring(0, 10));
                day.put("sportDate", day(date));
                r.user.list("steps").add(0, day);
                // the day's walk reward, once the day's steps reach 6000 (for a user who has joined by then)
                String today = now().substring(0, 10);
                boolean rewarded = false;
                for (JSONObject c : r.user.list("credits")) {
                    rewarded |= "每日健走".equals(c.getString("taskName")) && c.getString("createTime").startsWith(today);
                }
                if (!rewarded && todaySteps(r.user) >= 6000) {
                    credit(r.user, "每日健走", 20);
                }
            }
            return obj("result", "1");
        }, "getUserInfo", "vitality", "goodDoctor/health/api/stepUpload", "stepAssistant/step/syncStepAndWeight",
                "stepAssistant/step/syncStepSource");
        // The walk pages: today's steps against the rings of 3000 / 6000 / 10000 steps (status "3": reached).
        on(r -> {
            int steps = todaySteps(r.user);
            JSONArray rings = new JSONArray();
            for (int goal : new int[]{3000, 6000, 10000}) {
                rings.add(obj("taskNum", goal, "taskStatus", steps >= goal ? "3" : "1", "taskDes", goal + "步"));
            }
            return obj("headingTitle", "健步走", "titleFirst", "今日步数", "titleSecond", "走满6000步得20健康分", "stepNum", steps,
                    "unit", "步", "maxTaskNum", 10000, "buttonDesc", steps >= 6000 ? "已达标" : "同步步数", "unBindButtonDes", "绑定设备",
                    "taskCode", "walk", "joinHRCFlag", joined(r) ? "yes" : "no", "dataSourceManager", "/health/dataSourceManager",
                    "creditDailyUrl", "/health/healthCreditHistory", "ringDetailList", rings,
                    "routerProperties", JSON.parseArray("[{\"urlDes\":\"健康分明细\",\"url\":\"/health/healthCreditHistory\"}]"),
                    "disclaimer", "免责声明", "disclaimerDes", "步数来自手机计步或已授权的设备");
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
        // A run's marks (start, pause, each minute) are taken; an uploaded run is kept for the run history.
        on(r -> obj("result", "1"), "parkRun/run/runAttendance");
        on(r -> {
            if (r.user != null) {
                r.user.list("runs").add(0, obj("runningId", s.newId("RUN"), "parkrunDay", r.get("runningDate"),
                        "startTime", r.get("runningStartTime"), "runningLength", r.get("runningLength"),
                        "runningSpeed", r.get("runningSpeed"), "runningUseTime", r.get("runningUseTime"),
                        "runningConsume", r.get("runningConsume"), "runningType", r.get("runningType")));
            }
            return obj("result", "1");
        }, "parkRun/run/uploadRunData");
        // The sport-talent run tab: the day's kilometres against rings of 1 / 3 / 5 km; its button starts a run.
        on(r -> {
            double km = 0;
            for (JSONObject run : r.user == null ? new ArrayList<JSONObject>() : r.user.list("runs")) {
                km += now().substring(0, 10).equals(run.getString("parkrunDay")) ? run.getDoubleValue("runningLength") : 0;
            }
            JSONArray rings = new JSONArray();
            for (int goal : new int[]{1, 3, 5}) {
                rings.add(obj("taskNum", goal, "taskStatus", km >= goal ? "3" : "1", "taskDes", goal + "公里"));
            }
            return obj("headingTitle", "跑步", "titleFirst", "今日跑步", "titleSecond", "跑满3公里得20健康分", "runKm", String.valueOf(km),
                    "unit", "公里", "maxTaskNum", 5, "buttonDesc", "去跑步", "ringDetailList", rings,
                    "creditDailyUrl", "/health/healthCreditHistory", "disclaimer", "免责声明", "disclaimerDes", "里程来自手机定位");
        }, "health/credit/sportsMan/runHomeData");
        on(r -> obj("runDataHisDetailList", r.user == null ? new JSONArray() : BackendStandIn.array(r.user.list("runs"))),
                "parkRun/run/getRunDataHis");
        on(r -> obj("result", "1", "imageUrl", s.origin() + "/img/run_" + s.newId("P") + ".png"), "parkRun/run/uploadRunPhoto");
        // The quiz question of a health task, to share as a picture.
        on(r -> {
            JSONObject q = ((JSONObject) s.dataOf("$shareQuestions", r)).getJSONObject(r.get("taskId"));
            if (q == null) {
                throw new BackendStandIn.Refusal("2", "题目不存在");
            }
            return q;
        }, "helloRun/club/task/shareQuestion");
        // A copied share code word ("...§AJKBP<word>PBKJA§..."): the popup of the activity that gave out that word.
        on(r -> {
            String cmd = r.get("shareCommand");
            int from = cmd.indexOf("§AJKBP");
            int to = cmd.indexOf("PBKJA§");
            JSONObject words = (JSONObject) s.dataOf("$shareCodeWords", r);
            JSONObject word = from < 0 || to < from ? null : words.getJSONObject(cmd.substring(from + 6, to).trim());
            if (word == null) {
                throw new BackendStandIn.Refusal("2", "口令已失效");
            }
            return word;
        }, "platformWapi/shareCommand/parse");
    }

    /** The user's step count uploaded last today (0 without one). */
    private static int todaySteps(BackendStandIn.User u) {
        if (u == null || u.list("steps").isEmpty()) {
            return 0;
        }
        JSONObject last = u.list("steps").get(0);
        return now().startsWith(last.getString("sportDate")) ? last.getIntValue("stepNum") : 0;
    }

    private static boolean joined(BackendStandIn.Req r) {
        return r.user != null && r.user.profile.containsKey("healthCredit");
    }

    /** Adds a health-credit record (shown by the credit history) to a user who has joined. */
    private void credit(BackendStandIn.User u, String taskName, int score) {
        if (u.profile.containsKey("healthCredit")) {
            u.list("credits").add(0, obj("taskName", taskName, "createTime", now(), "creditScore", "+" + score, "score", score));
        }
    }

    private static int score(BackendStandIn.User u) {
        int sum = 0;
        for (JSONObject c : BackendStandIn.array(u.list("credits")).toJavaList(JSONObject.class)) {
            sum += c.getIntValue("score");
        }
        return sum;
    }

    private static int todayScore(BackendStandIn.User u) {
        int sum = 0;
        String today = now().substring(0, 10);
        for (JSONObject c : BackendStandIn.array(u.list("credits")).toJavaList(JSONObject.class)) {
            if (c.getString("createTime").startsWith(today)) {
                sum += c.getIntValue("score");
            }
        }
        return sum;
    }

    private static final String[] SUGAR_TIMES = {"凌晨", "空腹", "早餐前", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前", "随机"};

    /**
     * A measurement upload: "uploadData" is a JSON list of readings ({startTime, ...} as each page sends
     * them; a sleep check-in sends clockTime). Each reading is kept as the history lists show it; the
     * first of a kind each day earns health credit.
     */
    private JSONObject record(BackendStandIn.Req r, String kind) {
        BackendStandIn.User u = r.login();
        JSONArray readings = r.get("uploadData").startsWith("[") ? JSON.parseArray(r.get("uploadData"))
                : JSON.parseArray("[{\"startTime\":" + r.get("clockTime", String.valueOf(System.currentTimeMillis())) + "}]");
        boolean firstToday = u.list(kind).isEmpty() || !u.list(kind).get(0).getString("recordTime").startsWith(now().substring(0, 10));
        for (Object o : readings) {
            JSONObject in = (JSONObject) o;
            Date at = new Date(in.getLongValue("startTime") > 0 ? in.getLongValue("startTime") : System.currentTimeMillis());
            String day = new SimpleDateFormat("yyyy-MM-dd").format(at);
            String time = new SimpleDateFormat("HH:mm").format(at);
            String device = in.getString("taskDevice") == null ? "3" : in.getString("taskDevice");
            JSONObject item = obj("recordId", s.newId("R"), "recordTime", now(), "taskDevice", device,
                    "taskDeviceDesc", "3".equals(device) ? "手动记录" : "设备同步", "showReportUrlFlag", "0", "reportCreateTime", day + " " + time);
            switch (kind) {
                case "bloodPressure":
                    item.putAll(obj("measureDate", day, "measureTime", time, "systolic", num(in, "systolic"),
                            "diastolic", num(in, "diastolic"), "pulse", in.getString("pulse"), "pulseUnit", "次/分", "unit", "mmHg"));
                    break;
                case "bloodSugar":
                    int type = in.getIntValue("timeType");
                    item.putAll(obj("bloodSugarDay", day, "bloodSugarTime", time, "timeType", type,
                            "timeTypeDesc", type >= 1 && type <= SUGAR_TIMES.length ? SUGAR_TIMES[type - 1] : "",
                            "bloodSugarStr", num(in, "bloodGlucose"), "bloodSugarUnit", "mmol/L"));
                    break;
                case "weight":
                    item.putAll(obj("weightDay", day, "weightTime", time, "startTime", String.valueOf(at.getTime()),
                            "weight", num(in, "weight"), "height", num(in, "height"), "bmi", bmi(in.getString("weight"), in.getString("height"))));
                    break;
                default:
                    // a good-morning check-in is the time the user woke, a good-night one the time they went to sleep
                    item.putAll(obj("sleepDay", day, morning(at) ? "weekupTime" : "sleepTime", time));
                    break;
            }
            u.list(kind).add(0, item);
        }
        String message = "";
        if (firstToday && !readings.isEmpty() && u.profile.containsKey("healthCredit")) {
            String[] names = {"bloodPressure", "记录血压", "bloodSugar", "记录血糖", "weight", "记录体重", "sleep", "睡眠打卡"};
            for (int i = 0; i < names.length; i += 2) {
                if (names[i].equals(kind)) {
                    credit(u, names[i + 1], 10);
                    message = "记录成功，获得10健康分";
                }
            }
        }
        // flag "true": saved; a message is shown to the user
        return obj("flag", "true", "message", message);
    }

    private static boolean morning(Date at) {
        String hm = new SimpleDateFormat("HH:mm").format(at);
        return hm.compareTo("05:00") >= 0 && hm.compareTo("18:00") < 0;
    }

    /** A number as the app sent it, without a trailing ".0". */
    private static String num(JSONObject in, String key) {
        String v = in.getString(key);
        return v == null ? "" : v.endsWith(".0") ? v.substring(0, v.length() - 2) : v;
    }

    private static String bmi(String weight, String height) {
        try {
            double m = Double.parseDouble(height) / 100;
            return String.format("%.1f", Double.parseDouble(weight) / (m * m));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The measurement page's daily task: done (status 3) once a reading of the kind came in today. */
    private static JSONArray tasks(BackendStandIn.Req r, String kind, String name, String code) {
        JSONObject last = latest(r, kind);
        boolean done = last != null && last.getString("recordTime").startsWith(now().substring(0, 10));
        JSONArray a = new JSONArray();
        a.add(obj("taskName", name, "taskGroup", kind, "detailCode", code, "taskStatus", done ? 3 : 1,
                "showConditionDesc", done ? "已完成 +10健康分" : "记录一次得10健康分"));
        return a;
    }

    /** The latest reading of a kind, or null. */
    private static JSONObject latest(BackendStandIn.Req r, String kind) {
        return r.user == null || r.user.list(kind).isEmpty() ? null : r.user.list(kind).get(0);
    }

    private JSONObject history(BackendStandIn.Req r, String kind) {
        JSONArray all = r.user == null ? new JSONArray() : BackendStandIn.array(r.user.list(kind));
        int size = r.num("pageSize", 20);
        int page = Math.max(1, r.num("pageNo", 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        boolean more = page * size < all.size();
        return obj("data", list, "pageNo", page, "pageSize", size, "totalPages", (all.size() + size - 1) / size,
                "totalRows", all.size(), "hasNextPage", more, "nextPageNo", more ? page + 1 : page, "hasPreviousPage", page > 1,
                "previousPageNo", Math.max(1, page - 1));
    }

    // ---------------------------------------------------------------- content: comments, follows, likes

    private void content() {
        on(r -> {
            BackendStandIn.User u = r.login();
            String target = r.get("targetId");
            JSONObject c = obj("id", Integer.parseInt(s.newId("")), "uuid", s.newId("c"),
                    "userNick", nick(u), "userAvatar", s.origin() + "/img/avatar_" + u.userId + "_200x200.png",
                    "content", r.get("comment"), "targetType", r.num("targetType", 0), "level", "0".equals(r.get("parentId", "0")) ? 1 : 2, "pubAt",
                    System.currentTimeMillis() / 1000, "commentNum", 0, "thumbupNum", 0, "isThumup", false, "userId", u.userId,
                    "reply", new JSONArray());
            sharedList("comments:" + target).add(0, c);
            JSONObject d = new JSONObject(true);
            d.putAll(c);
            d.put("subcode", 1);
            d.put("submsg", "评论成功");
            return d;
        }, "content/studio/comment");
        on(r -> {
            List<JSONObject> list = sharedList("comments:" + r.get("targetId"));
            return obj("commentNum", list.size(), "auth", r.user == null ? "0" : "1", "userType", "0",
                    "list", BackendStandIn.array(list), "top", new JSONArray());
        }, "content/studio/commentlist");
        // The user's own comments, newest first, after the cursor uuid "maxUUId"; a video's comment carries that video.
        on(r -> {
            List<JSONObject> mine = new ArrayList<>();
            JSONArray videos = ((JSONObject) s.dataOf("live/shortVideo/list", r)).getJSONArray("videos");
            for (Map.Entry<String, List<JSONObject>> e : shared.entrySet()) {
                for (Object c : e.getKey().startsWith("comments:") ? BackendStandIn.array(e.getValue()) : new JSONArray()) {
                    if (r.user == null || !r.user.userId.equals(((JSONObject) c).getString("userId"))) continue;
                    JSONObject d = (JSONObject) JSON.parse(((JSONObject) c).toJSONString());
                    for (Object v : videos) {
                        JSONObject video = (JSONObject) v;
                        if (d.getIntValue("targetType") == 7 && e.getKey().equals("comments:" + video.getString("id"))) {
                            d.put("shortvideoInfo", obj("id", video.get("id"), "title", video.get("title"), "thumb", video.get("thumb"),
                                    "agent", obj("id", video.get("agentId"), "avatar", video.get("avatar"), "nick", video.get("agentName"))));
                        }
                    }
                    mine.add(d);
                }
            }
            mine.sort((x, y) -> Long.compare(y.getLongValue("pubAt"), x.getLongValue("pubAt")));
            String after = r.get("maxUUId", "0");
            int from = 0;
            for (int i = 0; i < mine.size(); i++) if (mine.get(i).getString("uuid").equals(after)) from = i + 1;
            return obj("list", BackendStandIn.array(mine.subList(from, Math.min(mine.size(), from + r.num("pageSize", 10)))));
        }, "content/participate/userCommentList");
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
            boolean up = "1".equals(r.get("action", "1"));
            if ("7".equals(r.get("targetType"))) { // a video's like is the user's; the video list shows it again
                List<JSONObject> liked = r.login().list("thumbups");
                liked.removeIf(o -> id.equals(o.getString("targetId")));
                if (up) liked.add(obj("targetId", id));
                return obj("isThumup", up, "status", up ? 1 : 0);
            }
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
        on(r -> {
            JSONObject d = (JSONObject) s.dataOf("live/shortVideo/list", r);
            for (Object o : d.getJSONArray("videos")) {
                JSONObject v = (JSONObject) o;
                if (r.user != null && r.user.list("thumbups").stream().anyMatch(t -> v.getString("id").equals(t.getString("targetId")))) {
                    v.put("isThumbup", 1);
                    v.put("thumbupNum", v.getIntValue("thumbupNum") + 1);
                }
            }
            return d;
        }, "live/shortVideo/list");
        on(r -> toggle(r, "subscribes", r.get("studioId", r.get("id", r.get("targetId")))), "live/studio/subscribe");
        on(r -> obj("list", r.user == null ? new JSONArray() : BackendStandIn.array(r.user.list("follows"))), "live/follow/list");
        // The user's collected videos (of the short video list's data) and articles (of the creators' works), newest first.
        on(r -> {
            JSONArray videos = new JSONArray();
            JSONArray news = new JSONArray();
            JSONArray allVideos = ((JSONObject) s.dataOf("live/shortVideo/list", r)).getJSONArray("videos");
            JSONArray allNews = ((JSONObject) s.dataOf("live/agent/worksList", r)).getJSONArray("news");
            for (JSONObject c : r.user == null ? new ArrayList<JSONObject>() : r.user.list("collects")) {
                if (!r.get("targetType").isEmpty() && !r.get("targetType").equals(c.getString("targetType"))) {
                    continue;
                }
                for (Object v : allVideos) {
                    if (((JSONObject) v).getString("id").equals(c.getString("targetId"))) {
                        JSONObject d = (JSONObject) JSON.parse(((JSONObject) v).toJSONString());
                        d.put("isCollection", 1);
                        videos.add(d);
                    }
                }
                for (Object a : allNews) {
                    if (((JSONObject) a).getString("id").equals(c.getString("targetId"))) {
                        news.add(a);
                    }
                }
            }
            return obj("videos", videos, "news", news);
        }, "live/collection/list");
        // A live room's detail (data file "$live/studios", by studioId); the anchor is followed when the user follows its agentId.
        on(r -> {
            for (Object o : (JSONArray) s.dataOf("$live/studios", r)) {
                if (((JSONObject) o).getString("id").equals(r.get("studioId"))) {
                    JSONObject d = (JSONObject) JSON.parse(((JSONObject) o).toJSONString());
                    String agent = d.getString("agentId");
                    boolean followed = r.user != null && r.user.list("follows").stream().anyMatch(f -> agent.equals(f.getString("targetId")));
                    d.getJSONObject("agent").put("isFollow", followed ? 1 : 0);
                    return d;
                }
            }
            throw new BackendStandIn.Refusal("2", "直播间不存在");
        }, "live/studio/studiodetail");
        // The live list's floors and the replay and trailer pages, of those rooms: liveStatus 2 is on air, 5 a replay, 1 a trailer.
        on(r -> obj("grandList", rooms(r, 2), "grandPreviewList", rooms(r, 1), "recentReplayList", rooms(r, 5)), "live/studio/grandList");
        on(r -> obj("lives", page(rooms(r, 5), r)), "live/studio/recentReplayPageList");
        on(r -> obj("lives", page(rooms(r, 1), r)), "live/studio/grandPreviewPageList");
        on(r -> obj("result", !r.get("content").contains("违禁"), "words", r.get("content").contains("违禁") ? "违禁" : ""),
                "live/sensitive/validate");
    }

    /** The rooms of a live status as the live list shows them, each opening its room. */
    private List<JSONObject> rooms(BackendStandIn.Req r, int status) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : (JSONArray) s.dataOf("$live/studios", r)) {
            JSONObject d = (JSONObject) o;
            if (d.getIntValue("liveStatus") == status) {
                d.put("liveRouter", "/live/liveShow?roomId=" + d.getString("id"));
                d.put("previewThumb", d.get("portraitThumb"));
                d.put("isSubscribe", r.user != null && r.user.list("subscribes").stream()
                        .anyMatch(x -> d.getString("id").equals(x.getString("targetId"))) ? 1 : 0);
                out.add(d);
            }
        }
        return out;
    }

    private JSONObject toggle(BackendStandIn.Req r, String set, String id) {
        BackendStandIn.User u = r.login();
        List<JSONObject> l = u.list(set);
        synchronized (l) {
            boolean had = l.removeIf(o -> id.equals(o.getString("targetId")));
            if (!had) {
                l.add(0, obj("targetId", id, "targetType", r.get("targetType"), "time", now(), "agentId", r.num("agentId", 0),
                        "nick", r.get("nick", "健康小助手"), "avatar", s.origin() + "/img/agent_80x80.png",
                        "description", ((JSONObject) s.dataOf("live/agent/agentInfo", r)).getJSONObject("agent").getString("description")));
            }
            return obj("status", had ? 0 : 1, "isFollow", !had, "followStatus", had ? 0 : 1, "result", "1");
        }
    }

    private static String nick(BackendStandIn.User u) {
        return u.phone.length() >= 11 ? u.phone.substring(0, 3) + "****" + u.phone.substring(7) : u.phone;
    }

    // ---------------------------------------------------------------- user centre: feedback, messages, points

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
        // Messages (data file "$messages", by msgType): a type's list marks its messages read; "all read" clears every count.
        on(r -> obj("newMsgCount", unread(r, 0)), "message-center-api/msg/checkNewMsg");
        on(r -> {
            JSONArray types = new JSONArray();
            for (Object o : (JSONArray) s.dataOf("$msgTypes", r)) {
                JSONObject t = (JSONObject) o;
                List<JSONObject> msgs = messages(r, t.getIntValue("msgType"));
                if (!msgs.isEmpty()) {
                    t.put("lastMsgTitle", msgs.get(0).get("title"));
                    t.put("lastMsgTime", msgs.get(0).get("time"));
                }
                t.put("newMsgCount", unread(r, t.getIntValue("msgType")));
                types.add(t);
            }
            return obj("msgTypeList", types);
        }, "message-center-api/msg/getMsgTypeList");
        on(r -> {
            int type = r.num("msgType", 0);
            List<JSONObject> msgs = messages(r, type);
            if (r.user != null) {
                r.user.profile.put("readUpTo" + type, msgs.size());
            }
            int size = r.num("pageSize", 10);
            int page = r.num("pageNo", r.num("pageIndex", 1));
            return obj("eventId", "EV" + type, "msgList", msgs.subList(Math.min(msgs.size(), (page - 1) * size), Math.min(msgs.size(), page * size)));
        }, "message-center-api/msg/getMsgList");
        on(r -> {
            for (Object o : (JSONArray) s.dataOf("$msgTypes", r)) {
                int type = ((JSONObject) o).getIntValue("msgType");
                r.login().profile.put("readUpTo" + type, messages(r, type).size());
            }
            return obj();
        }, "message-center-api/msg/unreadClear");
        on(r -> {
            earn(r.login(), 10, eventName(r, r.get("eventId", r.get("taskCode"))));
            return obj("resultCode", "1", "resultMessage", "获得10积分", "integral", "10", "alterCode", 1, "alterMsg", "获得10积分");
        }, "integralEvent", "integral/addIntegral", "healthTask/drawIntegration");
        on(r -> obj("email", r.user == null ? "" : r.user.profile.getString("email")), "queryEmailByUserId");
        on(r -> {
            if (r.user != null) {
                r.user.profile.put("email", r.get("email", r.get("emailAdress")));
            }
            return obj("result", "1", "message", "已发送至 " + r.get("email", r.get("emailAdress")));
        }, "sendPolicyProofByEmail", "sendElecPolicyByEmail", "policy/policyBase/baseAPI/sendServiceElecContract");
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
            // the term cards (explanations) whose text holds the word
            JSONArray cards = new JSONArray();
            for (Object c : (JSONArray) s.dataOf("$search/cards", r)) {
                if (!key.isEmpty() && JSON.toJSONString(c).contains(key)) {
                    cards.add(c);
                }
            }
            // the live rooms (data file "$live/studios") whose title holds the word, with their anchors
            JSONArray lives = new JSONArray();
            for (Object o : (JSONArray) s.dataOf("$live/studios", r)) {
                JSONObject l = (JSONObject) o;
                if (!key.isEmpty() && l.getString("title").contains(key)) {
                    lives.add(obj("typeId", 306, "id", l.get("id"), "title", l.get("title"), "liveStatus", l.get("liveStatus"),
                            "thumb", l.get("portraitThumb"), "videoTime", l.get("duration"), "linkUrl", "/live/liveShow?roomId=" + l.get("id"),
                            "agentId", l.get("agentId"), "nick", l.getJSONObject("agent").get("nick"), "avatar", l.getJSONObject("agent").get("avatar"),
                            "introduction", l.getJSONObject("agent").get("description")));
                }
            }
            boolean none = out.isEmpty() && cards.isEmpty() && lives.isEmpty();
            return obj("responseStatus", none ? 0 : 1, "responseMes", none ? "没有找到相关结果" : "", "card", obj("list", cards),
                    "product", obj("description", "保险产品", "totalCount", items.size(), "list", items),
                    "content", obj("description", "直播", "totalCount", lives.size(), "list", lives));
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

    // ---------------------------------------------------------------- points, member levels, coupons

    private void points() {
        // Balance (the task center's header and the points mall); the member grade follows the points ever earned.
        on(r -> {
            BackendStandIn.User u = r.login();
            int points = u.profile.getIntValue("points");
            JSONObject grade = grade(r, growth(u));
            return obj("integral", String.valueOf(points), "totalIntegral", String.valueOf(points), "eqValue", String.valueOf(points / 100),
                    "expireIntegralDesc", "", "memberGrade", grade.get("gradeCode"), "memberGradeDesc", grade.get("gradeName"),
                    "memberIcon", grade.get("gradeCodeLog"), "strategyUrl", "/app/commonWebView?urlString=" + java.net.URLEncoder.encode(s.origin(), java.nio.charset.StandardCharsets.UTF_8) + "/h5/integral/strategy.html",
                    "pointDetailUrl", "/app/commonWebView?urlString=" + java.net.URLEncoder.encode(s.origin(), java.nio.charset.StandardCharsets.UTF_8) + "/h5/integral/detail.html");
        }, "taskcenter/userIntegralStatus", "userIntegralInfo");
        // Tasks (data file "$tasks"): "1" to do, "2" done and waiting to be collected, "3" collected. Going to do a
        // task (reportRisk) does it; binding the five items does "BIND_IDENTITY".
        on(r -> {
            BackendStandIn.User u = r.login();
            JSONArray list = new JSONArray();
            for (Object o : (JSONArray) s.dataOf("$tasks", r)) {
                JSONObject t = (JSONObject) o;
                t.put("taskStatus", taskStatus(u, t.getString("taskCode")));
                list.add(t);
            }
            return obj("detailList", list);
        }, "marketUserTaskCenterList");
        on(r -> {
            BackendStandIn.User u = r.login();
            if ("1".equals(taskStatus(u, r.get("taskCode")))) {
                u.profile.put("task:" + r.get("taskCode"), "2");
            }
            return obj("msg", "");
        }, "integral/task/reportRisk");
        on(r -> {
            BackendStandIn.User u = r.login();
            JSONObject t = task(r, "taskCode", r.get("taskCode"));
            if (t == null || !"2".equals(taskStatus(u, t.getString("taskCode")))) {
                throw new BackendStandIn.Refusal("2", "任务未完成，暂不能领取");
            }
            u.profile.put("task:" + t.getString("taskCode"), "3");
            earn(u, t.getIntValue("reward"), t.getString("title"));
            return obj("alterCode", 1, "alterMsg", "领取成功，获得" + t.getIntValue("reward") + "积分");
        }, "health/integration/baseApi/drawIntegralEvent");
        on(r -> {
            BackendStandIn.User u = r.login();
            JSONObject t = task(r, "taskId", r.get("taskId"));
            if (t == null || !"2".equals(taskStatus(u, t.getString("taskCode")))) {
                throw new BackendStandIn.Refusal("2", "任务未完成，暂不能领取");
            }
            u.profile.put("task:" + t.getString("taskCode"), "3");
            earn(u, t.getIntValue("reward"), t.getString("title"));
            return obj("result", "1");
        }, "helloRun/club/task/addTaskIntegration");
        // The first search of a day earns points.
        on(r -> {
            BackendStandIn.User u = r.login();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (today.equals(u.profile.getString("searchRewardDay"))) {
                return obj("content", "");
            }
            u.profile.put("searchRewardDay", today);
            earn(u, 5, "搜索奖励");
            return obj("content", "搜索成功，获得5积分");
        }, "search-inner-api/searchapi/reward/searchReward");
        // A filled ring of the float ball (reading news, watching a video) earns 10 points, up to 30 a day.
        on(r -> {
            BackendStandIn.User u = r.login();
            String day = "ballPoints:" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            int today = u.profile.getIntValue(day);
            if (today >= 30) {
                return obj("statusCode", 2, "totalPoint", today, "maxPoint", 30, "message", "今日浏览积分已领完");
            }
            u.profile.put(day, today + 10);
            earn(u, 10, "浏览奖励");
            return obj("statusCode", 1, "currentPoint", 10, "totalPoint", today + 10, "maxPoint", 30, "message", "获得10积分");
        }, "live/points/gainPoints");
        // Points history, newest first.
        on(r -> {
            BackendStandIn.User u = r.login();
            JSONArray all = BackendStandIn.array(u.list("pointRecords"));
            int size = r.num("pageSize", 10);
            int page = r.num("pageNo", 1);
            JSONArray slice = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                slice.add(all.get(i));
            }
            return obj("integralTotal", String.valueOf(u.profile.getIntValue("points")), "content", slice);
        }, "integralDetailList");

        // Member levels (data file "$member/grades", by the points ever earned); a new grade is announced once.
        on(r -> {
            BackendStandIn.User u = r.login();
            int growth = growth(u);
            JSONObject cur = grade(r, growth);
            JSONArray grades = (JSONArray) s.dataOf("$member/grades", r);
            JSONArray list = new JSONArray();
            for (int i = 0; i < grades.size(); i++) {
                JSONObject g = grades.getJSONObject(i);
                int min = g.getIntValue("minIncludeGrownValue");
                int curMin = cur.getIntValue("minIncludeGrownValue");
                g.put("gradeStatus", min == curMin ? "2" : min < curMin ? "3" : "1");
                if (min == curMin) {
                    String next = i + 1 < grades.size() ? grades.getJSONObject(i + 1).getString("minIncludeGrownValue") : g.getString("minIncludeGrownValue");
                    g.put("grownValue", String.valueOf(growth));
                    g.put("upgradeGrownValue", next);
                    g.put("grownValueStr", "成长值" + growth);
                }
                list.add(g);
            }
            String seen = u.profile.getString("gradeAnnounced");
            boolean upgraded = cur.getIntValue("gradeCode") > (seen == null ? 1 : Integer.parseInt(seen));
            return obj("gradeCode", cur.get("gradeCode"), "gradeName", cur.get("gradeName"), "isUpgrade", upgraded ? "3" : "0",
                    "isAlert", upgraded ? "Y" : "N", "gradeRule", s.origin() + "/h5/member/rule.html", "memberGradePrivilegesList", list);
        }, "member/initMemberPrivilegesInfo");
        on(r -> {
            BackendStandIn.User u = r.login();
            u.profile.put("gradeAnnounced", grade(r, growth(u)).getString("gradeCode"));
            return "成功";
        }, "member/updateAlertStatus");

        // Coupons of the points mall (data file "$coupons"): exchanging spends points and puts the coupon among
        // the user's coupons; a redeem code (data file "$redeemCodes") gives its coupon without points.
        on(r -> {
            JSONObject c = coupon(r, r.get("marketCouponTypeId"));
            if (c == null) {
                throw new BackendStandIn.Refusal("2", "卡券不存在");
            }
            int exchanged = 0;
            if (r.user != null) {
                for (JSONObject e : r.user.list("coupons")) {
                    exchanged += c.getString("id").equals(e.getString("marketCouponTypeId")) ? 1 : 0;
                }
            }
            c.put("exchanged", exchanged);
            JSONArray byGrade = new JSONArray();
            int growth = r.user == null ? 0 : growth(r.user);
            String curCode = grade(r, growth).getString("gradeCode");
            for (Object o : (JSONArray) s.dataOf("$member/grades", r)) {
                JSONObject g = (JSONObject) o;
                byGrade.add(obj("gradeName", g.get("gradeName"), "integral", c.getString("integral"),
                        "gradeStatus", g.getString("gradeCode").equals(curCode) ? "2" : "1"));
            }
            c.put("memberGradeIntegralInfo", byGrade);
            return c;
        }, "marketCouponTypeDetail");
        on(r -> {
            BackendStandIn.User u = r.login();
            JSONObject c = coupon(r, r.get("marketCouponTypeId"));
            if (c == null) {
                return obj("result", 0, "desc", "卡券不存在");
            }
            int cost = c.getIntValue("integral");
            if (u.profile.getIntValue("points") < cost) {
                return obj("result", 0, "resultDesc", "兑换失败", "desc", "积分不足，还需" + (cost - u.profile.getIntValue("points")) + "积分");
            }
            earn(u, -cost, "兑换" + c.getString("title"));
            JSONObject e = addCoupon(u, c);
            return obj("result", 1, "resultDesc", "兑换成功", "desc", "“" + c.getString("title") + "”已放入我的卡券", "couponDetailId", e.get("couponDetailId"));
        }, "exchangeCoupon");
        on(r -> {
            BackendStandIn.User u = r.login();
            String code = r.get("convertCode").trim().toUpperCase();
            JSONObject codes = (JSONObject) s.dataOf("$redeemCodes", r);
            if (!codes.containsKey(code)) {
                return obj("code", 0, "alertCode", 0, "alertMsg", "兑换码无效");
            }
            for (JSONObject c : u.list("redeemed")) {
                if (code.equals(c.getString("code"))) {
                    return obj("code", 0, "alertCode", 0, "alertMsg", "兑换码已使用");
                }
            }
            u.list("redeemed").add(obj("code", code));
            JSONObject e = addCoupon(u, coupon(r, codes.getString(code)));
            return obj("code", 1, "alertCode", 1, "alertMsg", "兑换成功", "couponDetailId", e.getString("couponDetailId"));
        }, "paCard/api/codeExchangeCoupon");
        // My coupons by tab: 1 unused, 2 invalid (expired), 3 used.
        on(r -> {
            JSONArray out = new JSONArray();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            int tab = r.num("listType", 1);
            for (JSONObject e : r.user == null ? new ArrayList<JSONObject>() : r.user.list("coupons")) {
                boolean used = e.getIntValue("used") == 1;
                boolean expired = !used && e.getString("expireDate").compareTo(today) < 0;
                if (tab == (used ? 3 : expired ? 2 : 1)) {
                    out.add(e);
                }
            }
            return obj("content", out);
        }, "paCard/api/userExchangedCouponList");
        on(r -> {
            for (JSONObject e : r.login().list("coupons")) {
                if (e.getString("couponDetailId").equals(r.get("couponDetailId"))) {
                    return e;
                }
            }
            throw new BackendStandIn.Refusal("2", "卡券不存在");
        }, "paCard/api/userExchangedCouponDetail");
        // A goods coupon's delivery address, shown again on its detail.
        on(r -> {
            for (JSONObject e : r.login().list("coupons")) {
                if (e.getString("couponDetailId").equals(r.get("couponDetailId", r.get("exchangedCouponId")))) {
                    e.put("contactName", r.get("contactName"));
                    e.put("phone", r.get("phone", r.get("contactTel")));
                    e.put("address", r.get("address"));
                    e.put("addressEditable", 0);
                    return obj("result", "1");
                }
            }
            throw new BackendStandIn.Refusal("2", "卡券不存在");
        }, "vitalityUserAddDeliveryAddress");
    }

    /** Adds points (negative: spends them) and keeps the record shown in the points history. */
    private void earn(BackendStandIn.User u, int points, String desc) {
        u.profile.put("points", u.profile.getIntValue("points") + points);
        u.list("pointRecords").add(0, obj("integral", (points > 0 ? "+" : "") + points, "desc", desc, "date", now()));
    }

    private String eventName(BackendStandIn.Req r, String eventId) {
        JSONObject t = task(r, "taskCode", eventId);
        return t != null ? t.getString("title") : "活动奖励";
    }

    /** The points ever earned (spending does not lower it). */
    private int growth(BackendStandIn.User u) {
        int sum = 0;
        for (JSONObject rec : BackendStandIn.array(u.list("pointRecords")).toJavaList(JSONObject.class)) {
            sum += Math.max(0, Integer.parseInt(rec.getString("integral").replace("+", "")));
        }
        return sum;
    }

    /** The highest grade whose threshold the growth value reaches. */
    private JSONObject grade(BackendStandIn.Req r, int growth) {
        JSONObject cur = null;
        for (Object o : (JSONArray) s.dataOf("$member/grades", r)) {
            if (cur == null || growth >= ((JSONObject) o).getIntValue("minIncludeGrownValue")) {
                cur = (JSONObject) o;
            }
        }
        return cur;
    }

    private JSONObject task(BackendStandIn.Req r, String field, String value) {
        for (Object o : (JSONArray) s.dataOf("$tasks", r)) {
            if (((JSONObject) o).getString(field).equals(value)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private String taskStatus(BackendStandIn.User u, String code) {
        String st = u.profile.getString("task:" + code);
        if (st == null && "BIND_IDENTITY".equals(code) && u.profile.containsKey("idCardNo")) {
            st = "2";
        }
        return st == null ? "1" : st;
    }

    private JSONObject coupon(BackendStandIn.Req r, String id) {
        for (Object o : (JSONArray) s.dataOf("$coupons", r)) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A coupon the user now holds, valid for its days from today. */
    private JSONObject addCoupon(BackendStandIn.User u, JSONObject c) {
        Date expire = new Date(System.currentTimeMillis() + c.getLongValue("validDays") * 24L * 3600 * 1000);
        String no = s.newId("");
        JSONObject e = obj("couponDetailId", Integer.parseInt(no), "marketCouponTypeId", c.get("id"), "title", c.get("title"),
                "thumbnailImage", c.get("fullImage"), "fullImage", c.get("fullImage"), "desc", c.get("desc"), "value", c.get("value"),
                "unit", c.get("unit"), "price", c.get("value"), "couponColumn", c.get("couponColumn"), "useForm", c.get("useForm"),
                "useUrl", c.get("useUrl"), "tabName", c.get("tabName"), "couponNo", "NO" + no, "couponPwd", "PW" + no,
                "voucherCode", "8" + no + "0001", "expireDate", new SimpleDateFormat("yyyy-MM-dd").format(expire),
                "expireDesc", "有效期至" + new SimpleDateFormat("yyyy-MM-dd").format(expire), "expireStatus", 0, "expireFlag", 0,
                "used", 0, "unavailable", 0, "drawed", "1", "source", "积分兑换", "addressEditable", c.getIntValue("couponColumn") == 2 ? 1 : 0);
        u.list("coupons").add(0, e);
        return e;
    }

    // ---------------------------------------------------------------- share for reward (ambassador)

    private void ambassador() {
        // The home: rule and FAQ pages and banners (data file "$ambassador/home"); opting in (needs the five items).
        on(r -> {
            JSONObject d = (JSONObject) s.dataOf("$ambassador/home", r);
            d.put("hasOpenPersonSharePrize", r.user == null ? 0 : r.user.profile.getIntValue("sharePrizeOpened"));
            return d;
        }, "userPrizeHome");
        on(r -> {
            BackendStandIn.User u = r.login();
            if (!u.profile.containsKey("idCardNo")) {
                throw new BackendStandIn.Refusal("2", "请先完善身份信息");
            }
            u.profile.put("sharePrizeOpened", 1);
            return obj("result", "1");
        }, "openPersonSharePrize");
        // Products to share, with the reward rate, a page at a time.
        on(r -> {
            JSONArray all = (JSONArray) s.dataOf("$products/all", r);
            JSONArray out = new JSONArray();
            int size = r.num("pageSize", 10);
            int page = r.num("pageNo", 1);
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                JSONObject p = all.getJSONObject(i);
                out.add(obj("insuranceId", p.get("insuranceId"), "insuranceName", p.get("insuranceName"), "introduction", p.get("introduction"),
                        "listImage", p.get("listImage"), "thumbnailImage", p.get("listImage"), "price", p.get("price"), "prizeRate", "10%",
                        "attention", 100 + i * 37, "limit", ""));
            }
            return obj("content", out);
        }, "hotShareProducts");
        // Rewards come from the orders bought through the user's shares (data file "$ambassador/orders", once he has
        // opted in): "wait" until the cooling-off ends, then "extract" (may be cashed out), or "invalid".
        on(r -> {
            BackendStandIn.User u = r.login();
            double wait = prizes(r, "wait");
            double extract = prizes(r, "extract");
            double cashed = cashed(u);
            return obj("hasPrizeAmount", wait + extract > 0 ? 1 : 0, "totalAmount", money(wait + extract), "noEffectAmount", money(wait),
                    "canGetCash", money(extract - cashed), "sharePrizeRuleCommonUrl", ((JSONObject) s.dataOf("$ambassador/home", r)).get("sharePrizeRuleCommonUrl"));
        }, "personSharePrizeInfo");
        // Earnings by tab: 1 all, 2 waiting, 3 can be cashed out, 4 invalid.
        on(r -> {
            String tab = new String[]{"", "", "wait", "extract", "invalid"}[Math.max(0, Math.min(4, r.num("tabType", 1)))];
            JSONArray out = new JSONArray();
            for (JSONObject o : shareOrders(r)) {
                String prize = o.getString("prize");
                if (!"none".equals(prize) && (tab.isEmpty() || tab.equals(prize))) {
                    out.add(o);
                }
            }
            return obj("content", page(out, r));
        }, "userPrizeListVersionTwo");
        // Orders by tab: 1 all, 2 unpaid, 6 effective, 11 invalid (expired, not effective, invalid), 15 to renew.
        on(r -> {
            int tab = r.num("tabType", 1);
            JSONArray out = new JSONArray();
            for (JSONObject o : shareOrders(r)) {
                int st = o.getIntValue("orderStatus");
                boolean in = tab == 1 || tab == st || tab == 11 && (st == 8 || st == 9 || st == 11) || tab == 15 && (st == 7 || st == 10);
                if (in) {
                    out.add(o);
                }
            }
            return obj("content", page(out, r));
        }, "userOrderListVersionTwo");
        // Credited rewards.
        on(r -> {
            JSONArray out = new JSONArray();
            for (JSONObject o : shareOrders(r)) {
                String prize = o.getString("prize");
                if ("wait".equals(prize) || "extract".equals(prize)) {
                    out.add(obj("prizeRecordAmount", o.get("userPrize"), "prizeRecordStatusCode", "wait".equals(prize) ? 1 : 2,
                            "prizeRecordStatus", "wait".equals(prize) ? "待生效" : "已到账", "prizeRecordTime", o.get("orderTime"),
                            "prizeRecordinfo", o.get("insuranceName") + " " + o.get("policyNo")));
                }
            }
            return obj("prizeRecordInfos", page(out, r));
        }, "prizeRecordByUser");
        // Friends who joined through the user's shares.
        on(r -> {
            JSONArray all = r.login().profile.getIntValue("sharePrizeOpened") == 1 ? (JSONArray) s.dataOf("$ambassador/members", r) : new JSONArray();
            double sum = 0;
            for (Object o : all) {
                sum += ((JSONObject) o).getDoubleValue("memberIndirectPrize");
            }
            return obj("memberTotal", String.valueOf(all.size()), "indirectPrize", money(sum), "members", page(all, r));
        }, "userMembers");
        // Rankings (data file "$ambassador/rank") with the user among them: 1 month premium, 2 year premium,
        // 3 month reward, 4 year reward.
        on(r -> {
            BackendStandIn.User u = r.login();
            JSONObject self = selfRank(r, u);
            JSONArray list = ranking(r, u, 3);
            int rank = 1;
            for (Object o : list) {
                if (((JSONObject) o).getIntValue("isSelf") == 1) {
                    rank = ((JSONObject) o).getIntValue("rank");
                }
            }
            return obj("userName", self.get("userName"), "userImageUrl", self.get("userImageUrl"), "rank", String.valueOf(rank),
                    "currentMonthPrize", money(self.getDoubleValue("monthPrize")), "currentMonthInsuranceFee", money(self.getDoubleValue("monthPremium")));
        }, "userRankListBasicInfo");
        on(r -> {
            BackendStandIn.User u = r.login();
            JSONArray list = ranking(r, u, r.num("rankType", 1));
            String selfRank = "";
            for (Object o : list) {
                if (((JSONObject) o).getIntValue("isSelf") == 1) {
                    selfRank = ((JSONObject) o).getString("rank");
                }
            }
            return obj("selfRank", selfRank, "userRankList", r.num("pageNo", 1) > 1 ? new JSONArray() : list);
        }, "userRankList");

        // Cash-out: the card the rewards go to (one per user, checked by an SMS code to his phone), the amount that
        // may be cashed out, cashing it all out, and the records.
        on(r -> {
            BackendStandIn.User u = r.login();
            s.checkSmsCode(r.get("phone", u.phone), r.get("verificationCode"));
            String no = r.get("accountNo");
            if (!no.matches("\\d{12,19}")) {
                throw new BackendStandIn.Refusal("2", "请输入正确的银行卡号");
            }
            u.profile.put("cashCard", obj("bankCode", r.get("bankCode"), "bankName", r.get("bankName"), "bankProvinceCode", r.get("bankProvinceCode"),
                    "bankProvinceName", r.get("bankProvinceName"), "accountNo", no, "accountName", r.get("accountName")));
            return obj("result", "1");
        }, "insertAndUpdateBank");
        on(r -> {
            BackendStandIn.User u = r.login();
            JSONObject card = u.profile.getJSONObject("cashCard");
            String tail = card == null ? "" : card.getString("accountNo").substring(card.getString("accountNo").length() - 4);
            return obj("canGetCashAmount", money(prizes(r, "extract") - cashed(u)), "hasBoundBankCard", card == null ? 0 : 1,
                    "bankNameAndTailNo", card == null ? "" : card.getString("bankName") + "(尾号" + tail + ")", "accountInfo", card);
        }, "getCashInfo");
        on(r -> {
            BackendStandIn.User u = r.login();
            JSONObject card = u.profile.getJSONObject("cashCard");
            double can = prizes(r, "extract") - cashed(u);
            double amount;
            try {
                amount = Double.parseDouble(r.get("canGetCashAmount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (card == null || !card.getString("accountNo").equals(r.get("accountNo"))) {
                throw new BackendStandIn.Refusal("2", "请先绑定提现银行卡");
            }
            if (amount <= 0 || amount > can + 0.001) {
                throw new BackendStandIn.Refusal("2", "可提现金额不足");
            }
            String no = card.getString("accountNo");
            u.list("cashRecords").add(0, obj("getCashAmount", money(amount), "getCashStatusCode", 1, "getCashStatus", "提现处理中",
                    "getCashTime", now(), "failReason", "", "accountNo", card.getString("bankName") + "(尾号" + no.substring(no.length() - 4) + ")"));
            return obj("canGetCashAmount", money(can - amount));
        }, "getCash");
        on(r -> {
            BackendStandIn.User u = r.login();
            return obj("totalGetCash", money(cashed(u)), "getCashInfos", page(BackendStandIn.array(u.list("cashRecords")), r));
        }, "getCashRecordByUser");
    }

    /** The orders bought through the user's shares: none until he has opted in. */
    private List<JSONObject> shareOrders(BackendStandIn.Req r) {
        List<JSONObject> out = new ArrayList<>();
        if (r.login().profile.getIntValue("sharePrizeOpened") == 1) {
            for (Object o : (JSONArray) s.dataOf("$ambassador/orders", r)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private double prizes(BackendStandIn.Req r, String state) {
        double sum = 0;
        for (JSONObject o : shareOrders(r)) {
            sum += state.equals(o.getString("prize")) ? o.getDoubleValue("userPrize") : 0;
        }
        return sum;
    }

    private double cashed(BackendStandIn.User u) {
        double sum = 0;
        for (JSONObject c : BackendStandIn.array(u.list("cashRecords")).toJavaList(JSONObject.class)) {
            sum += c.getDoubleValue("getCashAmount");
        }
        return sum;
    }

    /** The user's own premiums and rewards this month and year, from the effective and renewable orders of his shares. */
    private JSONObject selfRank(BackendStandIn.Req r, BackendStandIn.User u) {
        double premium = 0;
        double prize = 0;
        for (JSONObject o : shareOrders(r)) {
            if (!"none".equals(o.getString("prize")) && !"invalid".equals(o.getString("prize"))) {
                premium += o.getDoubleValue("orderPrice");
                prize += o.getDoubleValue("userPrize");
            }
        }
        return obj("userName", u.phone.substring(0, 3) + "****" + u.phone.substring(u.phone.length() - 4),
                "userImageUrl", u.profile.getString("avatar"), "monthPremium", premium, "annualPremium", premium, "monthPrize", prize, "annualPrize", prize);
    }

    private JSONArray ranking(BackendStandIn.Req r, BackendStandIn.User u, int type) {
        String key = new String[]{"monthPremium", "monthPremium", "annualPremium", "monthPrize", "annualPrize"}[Math.max(0, Math.min(4, type))];
        List<JSONObject> all = new ArrayList<>();
        for (Object o : (JSONArray) s.dataOf("$ambassador/rank", r)) {
            all.add((JSONObject) o);
        }
        JSONObject self = selfRank(r, u);
        self.put("isSelf", 1);
        all.add(self);
        all.sort((a, b) -> Double.compare(b.getDoubleValue(key), a.getDoubleValue(key)));
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            JSONObject o = all.get(i);
            out.add(obj("userName", o.get("userName"), "userImageUrl", o.get("userImageUrl"), "rank", String.valueOf(i + 1),
                    "insuranceFeeOrPrize", money(o.getDoubleValue(key)), "isSelf", o.getIntValue("isSelf")));
        }
        return out;
    }

    private static JSONArray page(List<?> all, BackendStandIn.Req r) {
        int size = r.num("pageSize", 10);
        int page = r.num("pageNo", 1);
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static String money(double v) {
        return String.format("%.2f", Math.max(0, v) + 1e-9);
    }

    // ---------------------------------------------------------------- home page, configuration, start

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
        // The version check: the newest release (data file "$release") is offered when it is above the app's version.
        on(r -> {
            JSONObject release = (JSONObject) s.dataOf("$release", r);
            return newer(release.getString("upgradeVersion"), r.get("appVersionName")) ? release : obj("upgradeStatus", 0);
        }, "GalaxyAppServer/api/version");
        // The "stay" recall popup of a page (pageCode) for a product (insId): data file "$stay/<pageCode>"; none for others.
        on(r -> {
            Object pops = s.dataOf("$stay/" + r.get("pageCode"), r);
            Object pop = pops instanceof JSONObject ? ((JSONObject) pops).get(r.get("insId")) : null;
            return pop != null ? pop : obj("popFlag", false);
        }, "platformWapi/popUpConfig/query");
        // A call-back appointment (a sales clue): kept under the phone that it gives.
        on(r -> {
            s.userOf(r.get("phone")).list("clues").add(r.fields());
            return obj("result", "1");
        }, "data-clue/datacore-api/appoint/add");
        // Buried points, logs: accepted.
        on(r -> obj("result", "1", "file", String.valueOf(r.files.values())), "appBuriedPoint", "collectionLog/uploadLog");
        // The device's push client id, bound to the logged-in user (legacy client: pushDeviceId, phone, userId).
        on(r -> {
            if (r.user != null) {
                r.user.profile.put("pushDeviceId", r.get("pushDeviceId"));
            }
            return obj("pushDeviceId", r.get("pushDeviceId"));
        }, "uploadCid");
    }

    // ---------------------------------------------------------------- vitality

    /**
     * The vitality programme: the entry's step upload ("vitality", also a step record of the health section) answers the
     * view that applies: the start page (type 3) until the user starts the programme ("vitalityStartup"), then the level
     * view (type 1) with this week's step task and the step rank.
     */
    private void vitality() {
        BackendStandIn.Handler steps = s.routes.get("vitality");
        on(r -> {
            if (steps != null && r.user != null) {
                steps.handle(r);
            }
            return vitalityView(r.login());
        }, "vitality");
        on(r -> {
            r.login().profile.put("vitalityStarted", true);
            return vitalityView(r.user);
        }, "vitalityStartup");
        // A scratch card of a V2 member's finished week (data file "$vitality/scratch"): scratched once, then kept as drawn.
        on(r -> {
            List<JSONObject> drawn = r.login().list("vitalityDraws");
            for (Object o : (JSONArray) s.dataOf("$vitality/scratch", r)) {
                JSONObject c = (JSONObject) o;
                if (c.getString("taskRewardId").equals(r.get("taskRewardId"))) {
                    if (drawn.stream().anyMatch(d -> c.getString("taskRewardId").equals(d.getString("taskRewardId")))) {
                        throw new BackendStandIn.Refusal("2", "奖励已领取");
                    }
                    drawn.add(obj("taskRewardId", c.getString("taskRewardId"), "time", now()));
                    return obj("status", 0, "name", c.get("name"));
                }
            }
            throw new BackendStandIn.Refusal("2", "奖励不存在");
        }, "vitalityRewardDraw");
        // The level reward page: the rewards left at the level the member came from (kept at the level change), how many
        // of them are undrawn, and giving them up.
        on(r -> {
            JSONArray cards = scratches(r.login(), r.user.profile.getString("vitalityRewardLevel"));
            int expire = undrawn(cards).mapToInt(c -> c.getIntValue("expireMinute")).min().orElse(0);
            return obj("userScratchRewardList", cards, "latestUserOptionalRewardExpireMinute", expire, "userOptionalRewardList",
                    new JSONArray(), "defaultOptionalRewardList", new JSONArray(), "rewardRuleUrl", s.origin() + "/h5/vitality/rule.html");
        }, "vitalityUserRewardInfo");
        on(r -> obj("left", undrawn(scratches(r.login(), r.user.profile.getString("vitalityRewardLevel"))).count()),
                "vitalityLeftRewardCount");
        on(r -> {
            r.login().profile.remove("vitalityRewardLevel");
            return obj();
        }, "vitalityUserGiveupReward");
    }

    private JSONObject vitalityView(BackendStandIn.User u) {
        if (!u.profile.getBooleanValue("vitalityStarted")) {
            return obj("type", 3, "vitalityStartupInfo", obj("userTotal", 12800, "sologan", "每周走够步数，赢取健康奖励",
                    "startupSologan", "持有有效保单即可参加", "bannerUrl", s.origin() + "/img/vitality_banner_750x300.png",
                    "weekRewardList", JSON.parseArray("[{\"title\":\"周任务奖励\",\"value\":\"8\",\"unit\":\"折\",\"desc\":\"每周3天走满7500步，得体检套餐八折券\","
                            + "\"image\":\"" + s.origin() + "/img/scratch_200x120.png\"}]"),
                    "continousWeeksRewardList", JSON.parseArray("[{\"title\":\"连续4周达标\",\"value\":\"30\",\"unit\":\"元\","
                            + "\"desc\":\"连续4周完成周任务，得在线问诊券\",\"image\":\"" + s.origin() + "/img/coupon_doctor_690x280.png\"}]")));
        }
        int today = todaySteps(u);
        int target = 7500;
        String monday = day(today(), -((java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7));
        // this week's days, Monday to Sunday: 1 the recorded steps reach the task, else -1 past, 0 today, 2 to come
        JSONArray achieved = new JSONArray();
        for (int i = 0; i < 7; i++) {
            String date = day(monday, i);
            achieved.add(u.list("steps").stream().anyMatch(d -> date.equals(d.getString("sportDate")) && d.getIntValue("stepNum") >= target)
                    ? 1 : date.compareTo(today()) < 0 ? -1 : date.equals(today()) ? 0 : 2);
        }
        String level = u.profile.getString("vitalityLevel") == null ? "V1" : u.profile.getString("vitalityLevel");
        String seen = u.profile.getString("vitalitySeenLevel");
        u.profile.put("vitalitySeenLevel", level);
        JSONObject info = obj("level", level, "weekTaskDay", 3, "weekTaskStep", target, "currentStep", today,
                "continousWeekAchieved", 0, "weekTaskInfoList", BackendStandIn.array(java.util.Arrays.asList(
                        obj("startDay", Integer.parseInt(monday.replace("-", "")), "status", 0, "achievedList", achieved))),
                "sportRankInfoList", BackendStandIn.array(java.util.Arrays.asList(obj("rank", 1, "self", 1, "step", today,
                        "km", "0", "kaluli", "0", "userName", nick(u), "avatar", s.origin() + "/img/avatar_80x80.png"))),
                "userOptionalRewardList", new JSONArray(), "userScratchRewardList", scratches(u, level),
                "defaultOptionalRewardList", new JSONArray(), "sportRankUrl", s.origin() + "/h5/vitality/rank.html");
        if (seen != null && !seen.equals(level)) {
            // the level changed since the member last looked: told once, the former level's rewards kept to claim
            u.profile.put("vitalityRewardLevel", seen);
            int up = level.compareTo(seen) > 0 ? 1 : -1;
            info.put("upDown", up);
            info.put("upDownInfo", obj("fromLevel", seen, "toLevel", level, "upgrade", up > 0 ? 0 : 1, "hasPrize",
                    undrawn(scratches(u, seen)).findAny().isPresent() ? 1 : 0));
        }
        return obj("type", 1, "vitalityInfo", info);
    }

    /** The scratch cards of a V2 member's finished weeks (data file "$vitality/scratch"), each marked drawn or not. */
    private JSONArray scratches(BackendStandIn.User u, String level) {
        JSONArray scratches = new JSONArray();
        for (Object o : "V2".equals(level) ? (JSONArray) s.dataOf("$vitality/scratch", null) : new JSONArray()) {
            JSONObject c = (JSONObject) o;
            c.put("drawed", u.list("vitalityDraws").stream().anyMatch(d -> c.getString("taskRewardId").equals(d.getString("taskRewardId"))) ? 1 : 0);
            scratches.add(c);
        }
        return scratches;
    }

    /** The cards not drawn yet. */
    private static java.util.stream.Stream<JSONObject> undrawn(JSONArray cards) {
        return cards.toJavaList(JSONObject.class).stream().filter(c -> c.getIntValue("drawed") == 0);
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

    /** The messages of a type (0 = all) for the session's user, newest first; none without a user. */
    private List<JSONObject> messages(BackendStandIn.Req r, int type) {
        List<JSONObject> out = new ArrayList<>();
        if (r.user != null) {
            for (Object o : (JSONArray) s.dataOf("$messages", r)) {
                if (type == 0 || ((JSONObject) o).getIntValue("msgType") == type) {
                    out.add((JSONObject) o);
                }
            }
        }
        return out;
    }

    /** Messages of a type (0 = all types) that the user has not listed yet. */
    private int unread(BackendStandIn.Req r, int type) {
        if (type != 0) {
            return r.user == null ? 0 : Math.max(0, messages(r, type).size() - r.user.profile.getIntValue("readUpTo" + type));
        }
        int n = 0;
        for (Object o : (JSONArray) s.dataOf("$msgTypes", r)) {
            n += unread(r, ((JSONObject) o).getIntValue("msgType"));
        }
        return n;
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
