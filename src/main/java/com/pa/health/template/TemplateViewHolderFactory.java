/*
 * Maps integer floor types to the classes that build their RecyclerView view holders, and creates
 * those holders on demand. A static table is filled once when the class loads and is only read
 * afterwards. getHolderClass looks a type up in it. createViewHolder uses the same lookup to
 * create a creator object by reflection and ask it for the holder. FloorRepository calls
 * getHolderClass while parsing server floors and drops any floor whose type is not a key here, so
 * the parsed floors that reach the adapter have a mapped type. Registering a new template takes
 * one put call with its type number.
 */
package com.pa.health.template;

import android.content.Context;
import android.view.ViewGroup;

import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.template.base.TemplateHolderCreator;
import com.pa.health.template.holder.ModuleItemTypeHealthTopHealthCredit;
import com.pa.health.template.holder.ModuleItemTypeHealthTopHealthCreditItem;
import com.pa.health.template.holder.ModuleItemTypeHealthTopHealthIDBItem;
import com.pa.health.template.holder.HotGoods3Type2FloorDelegate;
import com.pa.health.template.holder.RecommendListFloorDelegate;
import com.pa.health.template.holder.TopNewsFloorDelegate;
import com.pa.health.template.holder.NewsAnnouncementFloorDelegate;
import com.pa.health.template.holder.HotGoods1FloorDelegate;
import com.pa.health.template.holder.HotGoods2FloorDelegate;
import com.pa.health.template.holder.HotGoods3FloorDelegate;
import com.pa.health.template.holder.HotGoodsTypeOneFactory;
import com.pa.health.template.holder.HotGoodsFourFactory;
import com.pa.health.template.holder.InsuranceItemFactory;
import com.pa.health.template.holder.SportInsuranceFactory;
import com.pa.health.template.holder.LiveImageFactory;
import com.pa.health.template.holder.LiveListFactory;
import com.pa.health.template.holder.QuickEntranceFactory;
import com.pa.health.template.holder.QuickEntranceItemFactory;
import com.pa.health.template.holder.QuickTitleArrowFactory;
import com.pa.health.template.holder.CarouselHolder;
import com.pa.health.template.holder.RenewalRemindHolder;
import com.pa.health.template.holder.SportIntegeBottomHolder;
import com.pa.health.template.holder.SportIntegralHolder;
import com.pa.health.template.holder.SportStepHolder;
import com.pa.health.template.holder.SportStepWithTitleHolder;
import com.pa.health.template.holder.TitleSubtitleHolder;
import com.pa.health.template.holder.TitleSubtitleBelowImageHolder;
import com.pa.health.template.holder.TitleSubtitleRightImageHolder;
import com.pa.health.template.holder.TitleSubtitleRightImageType2Holder;
import com.pa.health.template.holder.HomeViewMoreHolder;
import com.pa.health.template.holder.HorizontalRecommendBigHolder;
import com.pa.health.template.holder.HorizontalRecommendBigWithTitleHolder;
import com.pa.health.template.holder.HorizontalRecommendSmallHolder;
import com.pa.health.template.holder.HorizontalRecommendSmallWithTitleHolder;
import com.pa.health.template.holder.MedicalQuickEntranceHolder;
import com.pa.health.template.holder.MedicalQuickEntranceItemHolder;
import com.pa.health.template.holder.MedicalServiceTopHolder;
import com.pa.health.template.holder.MineBottomViewHolder;
import com.pa.health.template.holder.BannerTemplateHolder;
import com.pa.health.template.holder.ImageCarouselHolder;
import com.pa.health.template.holder.CommonToolsHolder;
import com.pa.health.template.holder.CompanyItemHolder;
import com.pa.health.template.holder.ContentListHolder;
import com.pa.health.template.holder.NumberItemHolder;
import com.pa.health.template.holder.NoticeTemplateHolder;
import com.pa.health.template.holder.MineNumberTemplate;
import com.pa.health.template.holder.MineEarningsListTemplate;
import com.pa.health.template.holder.FamilySecurityInsuranceTemplate;
import com.pa.health.template.holder.FamilySecurityMembersTemplate;
import com.pa.health.template.holder.FamilySecurityMembersAndInsuranceTemplate;
import com.pa.health.template.holder.MineOperateRecommendHolder;
import com.pa.health.template.holder.MineFamilySecurityHolder;
import com.pa.health.template.holder.MineToolsItemHolder;
import com.pa.health.template.holder.MineImageAndTitleItemHolder;
import com.pa.health.template.holder.MineInfoHolder;
import com.pa.health.template.holder.MineInsurancePolicyFactory;
import com.pa.health.template.holder.MineInsurancePolicyInfoItemFactory;
import com.pa.health.template.holder.MineInsurancePolicyRemindFactory;
import com.pa.health.template.holder.MineInsurancePolicyRemindItemFactory;
import com.pa.health.template.holder.MineInsurancePolicyInfoAllFactory;
import com.pa.health.template.holder.MineInsuranceServiceItemFactory;
import com.pa.health.template.holder.MinePageTopFactory;
import com.pa.health.template.holder.MineServiceItemTemplate;
import com.pa.health.template.holder.MineServiceListTemplate;
import com.pa.health.template.holder.MineTitleArrowTemplate;
import com.pa.health.template.holder.MineTopToolsTemplate;
import com.pa.health.template.holder.RecommendVideoItemTemplate;
import com.pa.health.template.holder.RecommendVideoTitleTemplate;
import com.pa.health.template.holder.SingleImageTemplate;
import com.pa.health.template.holder.FinanceModuleHolder;
import com.pa.health.template.holder.FinanceBottomModuleHolder;
import com.pa.health.template.holder.CreditTaskWithTitleModuleHolder;
import com.pa.health.template.holder.HealthCreditTaskListModuleHolder;
import com.pa.health.template.holder.HealthSportFloorHolder;
import com.pa.health.template.holder.SportOneOneFactory;
import com.pa.health.template.holder.SportSleepFactory;
import com.pa.health.template.holder.HealthSportStepFactory;
import com.pa.health.template.holder.HealthSportStepTitleFactory;
import com.pa.health.template.holder.HealthSportTitleTipFactory;
import com.pa.health.template.holder.HealthTaskListTemplate;
import com.pa.health.template.holder.TaskWithTitleTemplate;
import com.pa.health.template.holder.WelfareOneTemplate;
import com.pa.health.template.holder.WelfareTwoTemplate;
import com.pa.health.template.holder.WelfareWithTitleTemplate;
import com.pa.health.template.holder.AdImageTemplate;
import com.pa.health.template.holder.AdImageItemTemplate;
import com.pa.health.template.holder.CarouselTemplate;
import com.pa.health.template.holder.UnpassableImageTemplate;
import com.pa.health.template.holder.FeedbackTemplate;
import com.pa.health.template.holder.InsuranceMeasurementTemplate;
import com.pa.health.template.holder.InsuranceMeasurementWithTitleTemplate;
import com.pa.health.template.holder.HealthListItemTemplate;
import com.pa.health.template.holder.TwoActivityFloorDelegate;
import com.pa.health.template.holder.ActivitysWithTitleHolder;
import com.pa.health.template.holder.MedicalServiceTypeHolder;
import com.cylevo.template.BaseTemplateFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页模板映射工厂
 * Home template mapping factory
 *
 */
public class TemplateViewHolderFactory extends BaseTemplateFactory {

    /**
     * Raw Class values keyed by floor type. Each value must have a public no-argument constructor
     * and implement TemplateHolderCreator, because createViewHolder instantiates and casts it.
     * Keys 46 and 9001 are also the types FloorRepository gives to floors it builds itself: the
     * view-more floor appended to the home page and the closing floor appended to the personal
     * page. Removing those keys would leave those floors with no holder class. Child floors from a
     * nested floorList are looked up in this same table, so both top-level and child types must be
     * registered.
     */
    private static final Map<Integer, Class> VIEW_TYPE_HOLDERS = new HashMap<Integer, Class>();

    static {
        /*------------------------------ 首页模板 Home template -------------------------------*/
        VIEW_TYPE_HOLDERS.put(2001, QuickTitleArrowFactory.class);//快捷入口 标题+箭头
        // Insertion order does not matter, because HashMap lookup depends only on the key. Entries
        // can go anywhere in this block as long as each key appears once; a repeated key would
        // silently replace the earlier class.
        VIEW_TYPE_HOLDERS.put(1, CarouselTemplate.class);//轮播
        VIEW_TYPE_HOLDERS.put(2, QuickEntranceFactory.class);//得到模块的快捷入口
        VIEW_TYPE_HOLDERS.put(3, TopNewsFloorDelegate.class);//首页一楼
        VIEW_TYPE_HOLDERS.put(5, HotGoodsTypeOneFactory.class);//一排三娃
        VIEW_TYPE_HOLDERS.put(6, SportInsuranceFactory.class);//运动意外险
        VIEW_TYPE_HOLDERS.put(7, LiveListFactory.class);//得到直播的列表
        VIEW_TYPE_HOLDERS.put(8, FeedbackTemplate.class);
        // Besides any server floor of this type, HomePageCallback.addViewMoreEntry builds a floor
        // of type 46 when the content flag is off.
        VIEW_TYPE_HOLDERS.put(46, HomeViewMoreHolder.class);//查看更多
        VIEW_TYPE_HOLDERS.put(9, AdImageTemplate.class);//调用广告图
        VIEW_TYPE_HOLDERS.put(10, HotGoods1FloorDelegate.class);//一排三娃
        VIEW_TYPE_HOLDERS.put(11, HotGoods2FloorDelegate.class);//一大二小
        VIEW_TYPE_HOLDERS.put(12, HotGoods3FloorDelegate.class);//一排三娃
        VIEW_TYPE_HOLDERS.put(13, HotGoodsFourFactory.class);//一排三娃
        VIEW_TYPE_HOLDERS.put(14, InsuranceMeasurementWithTitleTemplate.class);//查看健康险测评和默认问题
        VIEW_TYPE_HOLDERS.put(15, RecommendListFloorDelegate.class);//更多模块列表
        VIEW_TYPE_HOLDERS.put(16, SportStepWithTitleHolder.class);//运动模块
        VIEW_TYPE_HOLDERS.put(17, HealthSportStepTitleFactory.class);//运动模块
        VIEW_TYPE_HOLDERS.put(18, TwoActivityFloorDelegate.class);//两个活动模版
        VIEW_TYPE_HOLDERS.put(19, HotGoods3Type2FloorDelegate.class);//限时抢购
        VIEW_TYPE_HOLDERS.put(21, TaskWithTitleTemplate.class);
        VIEW_TYPE_HOLDERS.put(20, FinanceModuleHolder.class);
        VIEW_TYPE_HOLDERS.put(22, ModuleItemTypeHealthTopHealthCredit.class);
        VIEW_TYPE_HOLDERS.put(23, CreditTaskWithTitleModuleHolder.class);
        VIEW_TYPE_HOLDERS.put(24, HealthSportTitleTipFactory.class);
        VIEW_TYPE_HOLDERS.put(25, CarouselHolder.class);
        VIEW_TYPE_HOLDERS.put(29, HorizontalRecommendSmallWithTitleHolder.class);
        VIEW_TYPE_HOLDERS.put(30, HorizontalRecommendBigWithTitleHolder.class);
        VIEW_TYPE_HOLDERS.put(32, WelfareWithTitleTemplate.class);
        VIEW_TYPE_HOLDERS.put(33, MedicalQuickEntranceHolder.class);
        VIEW_TYPE_HOLDERS.put(31, MedicalServiceTopHolder.class);
        VIEW_TYPE_HOLDERS.put(38, RecommendVideoTitleTemplate.class);
        VIEW_TYPE_HOLDERS.put(39, MinePageTopFactory.class);
        VIEW_TYPE_HOLDERS.put(40, MineFamilySecurityHolder.class);
        VIEW_TYPE_HOLDERS.put(41, MineInsurancePolicyFactory.class);
        VIEW_TYPE_HOLDERS.put(42, CompanyItemHolder.class);
        VIEW_TYPE_HOLDERS.put(43, CommonToolsHolder.class);
        VIEW_TYPE_HOLDERS.put(44, MineServiceListTemplate.class);
        VIEW_TYPE_HOLDERS.put(45, BannerTemplateHolder.class);
        // Keys need not be small or contiguous; 10001 is looked up exactly like the single-digit
        // types around it.
        VIEW_TYPE_HOLDERS.put(10001, UnpassableImageTemplate.class);

        /*---------------------------- 首页二级节点模板 Second-level node template of home page ------------------------*/
        VIEW_TYPE_HOLDERS.put(1001, QuickEntranceItemFactory.class);//快捷入口项
        VIEW_TYPE_HOLDERS.put(1003, TitleSubtitleBelowImageHolder.class);//标题 + 说明 + 图
        VIEW_TYPE_HOLDERS.put(1004, TitleSubtitleHolder.class);//标题 + 图
        VIEW_TYPE_HOLDERS.put(1005, TitleSubtitleRightImageHolder.class);//标题 + 说明 + 图
        VIEW_TYPE_HOLDERS.put(1006, InsuranceItemFactory.class);
        VIEW_TYPE_HOLDERS.put(1007, LiveImageFactory.class);
        VIEW_TYPE_HOLDERS.put(1008, TitleSubtitleRightImageType2Holder.class);
        VIEW_TYPE_HOLDERS.put(1009, InsuranceMeasurementTemplate.class);
        VIEW_TYPE_HOLDERS.put(1010, HealthListItemTemplate.class);
        VIEW_TYPE_HOLDERS.put(1011, NewsAnnouncementFloorDelegate.class);//不同加入公告与新闻
        VIEW_TYPE_HOLDERS.put(1012, AdImageItemTemplate.class);//调用广告图
        VIEW_TYPE_HOLDERS.put(1013, HealthSportStepFactory.class);
        VIEW_TYPE_HOLDERS.put(1014, ActivitysWithTitleHolder.class);//两个活动模版
        VIEW_TYPE_HOLDERS.put(1015, SportStepHolder.class);//运动步数
        VIEW_TYPE_HOLDERS.put(1016, SportIntegralHolder.class);//今日积分
        VIEW_TYPE_HOLDERS.put(1017, SportIntegeBottomHolder.class);//运动步数
        VIEW_TYPE_HOLDERS.put(1019, FinanceBottomModuleHolder.class);
        VIEW_TYPE_HOLDERS.put(1020, SingleImageTemplate.class);
        VIEW_TYPE_HOLDERS.put(1018, HealthTaskListTemplate.class);
        VIEW_TYPE_HOLDERS.put(1022, ModuleItemTypeHealthTopHealthCreditItem.class);
        VIEW_TYPE_HOLDERS.put(1023, HealthCreditTaskListModuleHolder.class);
        VIEW_TYPE_HOLDERS.put(1024, HealthSportFloorHolder.class);
        VIEW_TYPE_HOLDERS.put(1025, ModuleItemTypeHealthTopHealthIDBItem.class);
        VIEW_TYPE_HOLDERS.put(1026, SportSleepFactory.class);
        VIEW_TYPE_HOLDERS.put(1027, HorizontalRecommendSmallHolder.class);
        VIEW_TYPE_HOLDERS.put(1028, HorizontalRecommendBigHolder.class);
        VIEW_TYPE_HOLDERS.put(1032, WelfareOneTemplate.class);
        VIEW_TYPE_HOLDERS.put(1033, WelfareTwoTemplate.class);
        VIEW_TYPE_HOLDERS.put(1031, MedicalServiceTypeHolder.class);
        VIEW_TYPE_HOLDERS.put(2604, MedicalQuickEntranceItemHolder.class);
        VIEW_TYPE_HOLDERS.put(1034, SportOneOneFactory.class);
        VIEW_TYPE_HOLDERS.put(1044, RecommendVideoItemTemplate.class);
        VIEW_TYPE_HOLDERS.put(4001, MineTopToolsTemplate.class);
        // Five- and six-digit keys such as 40011 sit next to the four-digit keys they follow. The
        // table treats them as unrelated integers, so any parent and child link between them comes
        // only from the nested floorList the server sends.
        VIEW_TYPE_HOLDERS.put(40011, MineToolsItemHolder.class);

        VIEW_TYPE_HOLDERS.put(4002, MineInfoHolder.class);
        VIEW_TYPE_HOLDERS.put(4003, ContentListHolder.class);
        VIEW_TYPE_HOLDERS.put(40031, NumberItemHolder.class);

        VIEW_TYPE_HOLDERS.put(4005, MineEarningsListTemplate.class);
        VIEW_TYPE_HOLDERS.put(40051, MineNumberTemplate.class);
        VIEW_TYPE_HOLDERS.put(40052, NoticeTemplateHolder.class);
        // One class may serve several keys: NoticeTemplateHolder is reached from both 40052 and
        // 400521, and CompanyItemHolder from both 42 and 4008. Each lookup leads to a fresh
        // instance, so these keys share no state through this table.
        VIEW_TYPE_HOLDERS.put(400521, NoticeTemplateHolder.class);
        VIEW_TYPE_HOLDERS.put(4010, MineServiceItemTemplate.class);
        VIEW_TYPE_HOLDERS.put(4008, CompanyItemHolder.class);
        VIEW_TYPE_HOLDERS.put(4009, MineImageAndTitleItemHolder.class);
        VIEW_TYPE_HOLDERS.put(4004, MineInsurancePolicyInfoItemFactory.class);
        VIEW_TYPE_HOLDERS.put(4011, MineInsurancePolicyInfoAllFactory.class);
        VIEW_TYPE_HOLDERS.put(40111, MineInsuranceServiceItemFactory.class);
        VIEW_TYPE_HOLDERS.put(4012, MineInsurancePolicyRemindFactory.class);
        VIEW_TYPE_HOLDERS.put(40121, MineInsurancePolicyRemindItemFactory.class);
        VIEW_TYPE_HOLDERS.put(4006, FamilySecurityMembersAndInsuranceTemplate.class);
        VIEW_TYPE_HOLDERS.put(4007, MineOperateRecommendHolder.class);
        VIEW_TYPE_HOLDERS.put(40061, FamilySecurityMembersTemplate.class);
        VIEW_TYPE_HOLDERS.put(400611, FamilySecurityInsuranceTemplate.class);
        //判断虚拟节点类型
        VIEW_TYPE_HOLDERS.put(9001, MineBottomViewHolder.class);
        VIEW_TYPE_HOLDERS.put(2002, MineTitleArrowTemplate.class);
        VIEW_TYPE_HOLDERS.put(4013, ImageCarouselHolder.class);
        VIEW_TYPE_HOLDERS.put(4015, RenewalRemindHolder.class);
    }

    /**
     * Returns null for any type that is not registered, and FloorRepository relies on that null to
     * skip unknown floors. Example: getHolderClass(46) yields HomeViewMoreHolder.class, while a
     * type absent from the table yields null.
     */
    public static final Class getHolderClass(final int viewType) {
        return VIEW_TYPE_HOLDERS.get(viewType);
    }


    /**
     * Precondition: viewType must be a key in the table. This holds for floors that came through
     * FloorRepository's parsing and for the floors it appends itself. Returns null when reflection
     * fails with InstantiationException or IllegalAccessException. A ClassCastException from a
     * class that does not implement TemplateHolderCreator is not caught and propagates to the
     * caller.
     */
    public static final BaseTemplateViewHolder createViewHolder(final Context context, final ViewGroup parent, final int viewType) {
        Class holderClass = getHolderClass(viewType);
        BaseTemplateViewHolder viewHolder;
        try {
            // Records the type on the shared RecyclerViewHelper before the creator runs. Any code
            // reached from createViewHolder that reads the helper therefore sees this viewType
            // rather than the one from the previous call.
            RecyclerViewHelper.getInstance().setViewType(viewType);
            // Trace for viewType 46: the lookup gives HomeViewMoreHolder.class, and newInstance
            // builds it through its no-argument constructor. The cast treats it as a
            // TemplateHolderCreator, and its createViewHolder(context, parent) result becomes the
            // return value.
            viewHolder = ((TemplateHolderCreator) holderClass.newInstance()).createViewHolder(context, parent);
        } catch (InstantiationException e) {
            e.printStackTrace();
            // Reflection failures are printed and reported as null rather than thrown, so callers
            // must be ready for a null holder.
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
        return viewHolder;
    }
}
