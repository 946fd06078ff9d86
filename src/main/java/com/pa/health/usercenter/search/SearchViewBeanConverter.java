/*
 * Flattens two kinds of search data into one ordered list of view beans for a list screen:
 * page-level modules (recommendations, hot words, a customer-service entry) and search results
 * (cards, composite services, products, content). buildPageViews handles the page modules, and
 * buildViewBeans, reached through toViewBeans or toViewBeansWithoutTitles, handles a full result.
 * toProductViews and toContentViews each build a list for a single section. In both flows the
 * non-empty modules are sorted by their order value, and each module then adds an optional title
 * bean followed by one bean per item. Search-result items are mostly filled by a reflective field
 * copy with source type 1, while recommend items are copied field by field with source type 2.
 * Several methods write fromTab values back onto the input objects.
 */
package com.pa.health.usercenter.search;

import com.pa.health.usercenter.bean.CustomerServiceInfoBean;
import com.pa.health.usercenter.bean.SearchAladdinBean;
import com.pa.health.usercenter.bean.SearchAladdinLabelViewBean;
import com.pa.health.usercenter.bean.SearchAladdinProductViewBean;
import com.pa.health.usercenter.bean.SearchAladdinSinglePicViewBean;
import com.pa.health.usercenter.bean.SearchArticleViewBean;
import com.pa.health.usercenter.bean.SearchBaseViewBean;
import com.pa.health.usercenter.bean.SearchCustomerServiceViewBean;
import com.pa.health.usercenter.bean.SearchHotWordBean;
import com.pa.health.usercenter.bean.SearchHotWordViewBean;
import com.pa.health.usercenter.bean.SearchIntegratedServicesViewBean;
import com.pa.health.usercenter.bean.SearchLiveViewBean;
import com.pa.health.usercenter.bean.SearchNoResultViewBean;
import com.pa.health.usercenter.bean.SearchPageBean;
import com.pa.health.usercenter.bean.SearchProductViewBean;
import com.pa.health.usercenter.bean.SearchRecommendAllDataBean;
import com.pa.health.usercenter.bean.SearchRecommendBean;
import com.pa.health.usercenter.bean.SearchRecommendOrderBean;
import com.pa.health.usercenter.bean.SearchResult;
import com.pa.health.usercenter.bean.SearchShortVideoViewBean;
import com.pa.health.usercenter.bean.SearchSinglePicViewBean;
import com.pa.health.usercenter.bean.SearchSpecialTopicViewBean;
import com.pa.health.usercenter.bean.SearchTitleViewBean;
import com.pa.health.usercenter.bean.SearchTopicViewBean;
import com.pa.health.usercenter.bean.SearchVideoViewBean;
import com.pa.health.usercenter.cache.ReflectUtils;
import com.cylevo.util.ListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Has no fields and keeps no state between calls; each public method builds and returns a new
 * list.
 */
public class SearchViewBeanConverter {
    /**
     * Returns null for a null page, otherwise a list that may be empty. The tab value sets the
     * recommend title type through titleTypeFor, the fromTab of single-picture items and the
     * positionFlag of the customer-service bean.
     */
    public List<SearchBaseViewBean> buildPageViews(SearchPageBean searchPageBean, int tab) {
        if (searchPageBean == null) {
            return null;
        }

        // Recommend and hot-word modules are collected only when their data lists are non-empty.
        // The customer-service module is collected whenever it is non-null, even if its fields are
        // empty.
        List<SearchRecommendOrderBean> searchHomeRecommendBeanList = new ArrayList<>();
        if (searchPageBean.getRecommendInfo() != null && ListUtil.isNotEmpty(searchPageBean.getRecommendInfo().getDataList())) {
            searchHomeRecommendBeanList.add(searchPageBean.getRecommendInfo());
        }
        if (searchPageBean.getHotWordInfo() != null && ListUtil.isNotEmpty(searchPageBean.getHotWordInfo().getDataList())) {
            searchHomeRecommendBeanList.add(searchPageBean.getHotWordInfo());
        }
        if (searchPageBean.getCustomerServiceInfo() != null) {
            searchHomeRecommendBeanList.add(searchPageBean.getCustomerServiceInfo());
        }

        // Sort the modules by their order
        Collections.sort(searchHomeRecommendBeanList, new Comparator<SearchRecommendOrderBean>() {
            @Override
            public int compare(SearchRecommendOrderBean recommendOrderBean, SearchRecommendOrderBean recommendOrderBean2) {
                // Sorts in ascending order, so the smaller order value comes first.
                return recommendOrderBean.getOrder() - recommendOrderBean2.getOrder();
            }
        });

        List<SearchBaseViewBean> viewBeanList = new ArrayList<>();
        // Each module is dispatched by its runtime type through separate instanceof checks, and
        // each check adds its own title and item beans in sequence.
        for (SearchRecommendOrderBean orderBean : searchHomeRecommendBeanList) {
            if (orderBean instanceof SearchHotWordBean) {
                if (ListUtil.isNotEmpty(((SearchHotWordBean) orderBean).getDataList())) {
                    SearchTitleViewBean searchTitleViewBean = new SearchTitleViewBean();
                    // Hot words always use title type 1, whatever the tab. The recommend title
                    // below depends on the tab instead.
                    searchTitleViewBean.setTitleType(1);
                    searchTitleViewBean.setTitle("\u70ed\u95e8\u641c\u7d22");
                    viewBeanList.add(searchTitleViewBean);
                    // One bean carries the whole hot-word list, not one bean per word.
                    SearchHotWordViewBean searchHotWordViewBean = new SearchHotWordViewBean();
                    searchHotWordViewBean.setHotWordInfoBeanList(((SearchHotWordBean) orderBean).getDataList());
                    viewBeanList.add(searchHotWordViewBean);
                }
            }

            if (orderBean instanceof SearchRecommendBean) {
                SearchRecommendBean searchRecommendBean = (SearchRecommendBean) orderBean;
                List<SearchRecommendAllDataBean> searchRecommendAllDataBeanList = searchRecommendBean.getDataList();
                if (ListUtil.isNotEmpty(searchRecommendAllDataBeanList)) {
                    SearchTitleViewBean searchTitleViewBean = new SearchTitleViewBean();
                    // titleTypeFor maps tab 2 to 6, tab 3 to 7 and any other tab to 2.
                    searchTitleViewBean.setTitleType(titleTypeFor(tab));
                    searchTitleViewBean.setTitle(searchRecommendBean.getRecommendTitle());
                    // The right-hand "more" text and its URL come straight from the recommend
                    // module.
                    searchTitleViewBean.setRightText(searchRecommendBean.getRecommendTitleMore());
                    searchTitleViewBean.setRightUrl(searchRecommendBean.getRecommendUrl());
                    viewBeanList.add(searchTitleViewBean);
                    // Items whose typeId matches no branch are skipped without a bean. If none
                    // match, the title is still added with no items under it.
                    for (SearchRecommendAllDataBean allDataBean : searchRecommendAllDataBeanList) {
                        int typeId = allDataBean.getTypeId();
                        // This recommend path treats 301, 1, 305 and 304 as articles.
                        // contentToViews also includes 302 and 303.
                        if (typeId == 301 || typeId == 1 || typeId == 305 || typeId == 304) {
                            viewBeanList.add(recommendArticleToBean(allDataBean));
                        } else if (typeId == 2) {
                            viewBeanList.add(recommendTopicToBean(allDataBean));
                        } else if (typeId == 3) {
                            viewBeanList.add(recommendVideoToBean(allDataBean));
                        } else if (typeId == 4) {
                            viewBeanList.add(recommendSpecialTopicToBean(allDataBean));
                        } else if (typeId == 7) {
                            viewBeanList.add(recommendShortVideoToBean(allDataBean));
                        } else if (typeId == 8) {
                            viewBeanList.add(recommendLiveToBean(allDataBean));
                        } else if (typeId == 101) {
                            viewBeanList.add(recommendProductToBean(allDataBean));
                        }else if(typeId == 99){
                            SearchSinglePicViewBean searchSinglePicViewBean = new SearchSinglePicViewBean();
                            searchSinglePicViewBean.setIsNeedBind(allDataBean.getIsNeedBind());
                            searchSinglePicViewBean.setIsNeedLogin(allDataBean.getIsNeedLogin());
                            searchSinglePicViewBean.setBuriedPointEntity(allDataBean.getBuriedPointEntity());
                            searchSinglePicViewBean.setFromTab(tab);
                            searchSinglePicViewBean.setTagContent(allDataBean.getTagContent());
                            searchSinglePicViewBean.setImgUrl(allDataBean.getImgUrl());
                            searchSinglePicViewBean.setUrl(allDataBean.getUrl());
                            viewBeanList.add(searchSinglePicViewBean);
                        }
                    }

                }
            }

            // The customer-service entry becomes a single bean with no title. Its three level
            // fields are copied as they are, and the tab is stored as positionFlag.
            if (orderBean instanceof CustomerServiceInfoBean) {
                SearchCustomerServiceViewBean searchCustomerServiceViewBean = new SearchCustomerServiceViewBean();
                searchCustomerServiceViewBean.setContent(((CustomerServiceInfoBean) orderBean).getContent());
                searchCustomerServiceViewBean.setUrl(((CustomerServiceInfoBean) orderBean).getUrl());
                searchCustomerServiceViewBean.setIsNeedBind(((CustomerServiceInfoBean) orderBean).getIsNeedBind());
                searchCustomerServiceViewBean.setIsNeedLogin(((CustomerServiceInfoBean) orderBean).getIsNeedLogin());
                searchCustomerServiceViewBean.setBuriedPointEntity(((CustomerServiceInfoBean) orderBean).getBuriedPointEntity());
                searchCustomerServiceViewBean.setFirstLevel(((CustomerServiceInfoBean) orderBean).getFirstLevel());
                searchCustomerServiceViewBean.setSecondLevel(((CustomerServiceInfoBean) orderBean).getSecondLevel());
                searchCustomerServiceViewBean.setThirdLevel(((CustomerServiceInfoBean) orderBean).getThirdLevel());
                searchCustomerServiceViewBean.setPositionFlag(tab);
                viewBeanList.add(searchCustomerServiceViewBean);
            }
        }

        return viewBeanList;
    }

    /**
     * Builds the result list with a title bean before each service, product and content section.
     */
    public List<SearchBaseViewBean> toViewBeans(SearchResult searchResult) {
        return buildViewBeans(searchResult, true);
    }

    /**
     * Builds the same list with no section titles. The card section gets no title in either mode.
     */
    public List<SearchBaseViewBean> toViewBeansWithoutTitles(SearchResult searchResult) {
        return buildViewBeans(searchResult, false);
    }

    /**
     * Returns null for a null result. Besides building the list, it writes fromTab onto the
     * result, each module, non-inline card items and product items. contentToViews later sets
     * content items to 3.
     */
    private List<SearchBaseViewBean> buildViewBeans(SearchResult searchResult, boolean needTitle) {
        if (searchResult == null) {
            return null;
        }

        // Overwrites any caller-set fromTab with 1, so the title beans and product items on this
        // path report tab 1.
        searchResult.fromTab = 1;
        // 1. Sort all modules
        List<SearchResult.Title> searchModules = new LinkedList<>();
        // A section is included only when it is non-null and has a non-empty list. The insertion
        // order card, composite, product, content breaks ties between equal order values, since
        // the sort is stable.
        if (searchResult.card != null && ListUtil.isNotEmpty(searchResult.card.list)) {
            searchModules.add(searchResult.card);
        }
        if (searchResult.composite != null && ListUtil.isNotEmpty(searchResult.composite.list)) {
            searchModules.add(searchResult.composite);
        }
        if (searchResult.product != null && ListUtil.isNotEmpty(searchResult.product.list)) {
            searchModules.add(searchResult.product);
        }
        if (searchResult.content != null && ListUtil.isNotEmpty(searchResult.content.list)) {
            searchModules.add(searchResult.content);
        }
        // Ascending by order. For example, card 0, product 1 and composite 2 yield card, product,
        // composite.
        Collections.sort(searchModules, new Comparator<SearchResult.Title>() {
            @Override
            public int compare(SearchResult.Title title1, SearchResult.Title title2) {
                return title1.order - title2.order;
            }
        });

        // 2. Convert to view beans.
        List<SearchBaseViewBean> viewBeanList = new ArrayList<>();
        // Item loops read the lists from searchResult's fields. Each module was added from those
        // same fields, so the lists match.
        for (SearchResult.Title title : searchModules) {
            // Title beans below read fromTab from the module, so it must be set before the title
            // is built.
            title.fromTab = searchResult.fromTab;
            if (title instanceof SearchResult.Card) {
                for (SearchResult.CardItem cardItem : searchResult.card.list) {
                    // Card types 201, 202 and 203 are built inline with their own fields. Any
                    // other type, including 205 with nested sub-cards, goes through
                    // cardItemToBean.
                    switch (cardItem.aladdinType) {
                        case 201:
                            SearchAladdinSinglePicViewBean searchAladdinSinglePicViewBean = new SearchAladdinSinglePicViewBean();
                            searchAladdinSinglePicViewBean.setImageUrl(cardItem.imageUrl);
                            searchAladdinSinglePicViewBean.setLinkUrl(cardItem.linkUrl);
                            searchAladdinSinglePicViewBean.setFromTab(searchResult.fromTab);
                            searchAladdinSinglePicViewBean.setCardName(cardItem.cardName);
                            searchAladdinSinglePicViewBean.setAladdinType(cardItem.aladdinType);
                            searchAladdinSinglePicViewBean.setIsNeedLogin(cardItem.isNeedLogin);
                            searchAladdinSinglePicViewBean.setIsNeedBind(cardItem.isNeedBind);
                            // itemCount is the size of the whole card list, not the number of
                            // cards of this type.
                            searchAladdinSinglePicViewBean.setItemCount(searchResult.card.list.size());
                            viewBeanList.add(searchAladdinSinglePicViewBean);
                            break;
                        case 202:
                            SearchAladdinProductViewBean searchAladdinProductViewBean = new SearchAladdinProductViewBean();
                            searchAladdinProductViewBean.setIndex(cardItem.index);
                            searchAladdinProductViewBean.setTitle(cardItem.title);
                            searchAladdinProductViewBean.setMinPrice(cardItem.minPrice);
                            searchAladdinProductViewBean.setLinkUrl(cardItem.linkUrl);
                            searchAladdinProductViewBean.setFromTab(searchResult.fromTab);
                            searchAladdinProductViewBean.setCardName(cardItem.cardName);
                            searchAladdinProductViewBean.setAladdinType(cardItem.aladdinType);
                            searchAladdinProductViewBean.setIsNeedLogin(cardItem.isNeedLogin);
                            searchAladdinProductViewBean.setIsNeedBind(cardItem.isNeedBind);
                            searchAladdinProductViewBean.setItemCount(searchResult.card.list.size());
                            viewBeanList.add(searchAladdinProductViewBean);
                            break;
                        case 203:
                            SearchAladdinLabelViewBean searchAladdinLabelViewBean = new SearchAladdinLabelViewBean();
                            searchAladdinLabelViewBean.setIndex(cardItem.index);
                            searchAladdinLabelViewBean.setTagLeft(cardItem.tagLeft);
                            searchAladdinLabelViewBean.setTagRight(cardItem.tagRight);
                            searchAladdinLabelViewBean.setLinkUrl(cardItem.linkUrl);
                            searchAladdinLabelViewBean.setTagRightUrl(cardItem.tagRightUrl);
                            searchAladdinLabelViewBean.setTagLeftUrl(cardItem.tagLeftUrl);
                            searchAladdinLabelViewBean.setFromTab(searchResult.fromTab);
                            searchAladdinLabelViewBean.setCardName(cardItem.cardName);
                            searchAladdinLabelViewBean.setAladdinType(cardItem.aladdinType);
                            searchAladdinLabelViewBean.setIsNeedLogin(cardItem.isNeedLogin);
                            searchAladdinLabelViewBean.setIsNeedBind(cardItem.isNeedBind);
                            searchAladdinLabelViewBean.setItemCount(searchResult.card.list.size());
                            viewBeanList.add(searchAladdinLabelViewBean);
                            break;
                        default:
                            // cardItemToBean copies item.fromTab into the bean, so the tab has to
                            // be written onto the item first.
                            cardItem.fromTab = searchResult.fromTab;
                            viewBeanList.add(cardItemToBean(cardItem, searchResult.card.list.size()));
                    }
                }
            } else if (title instanceof SearchResult.Service) {
                if (needTitle) {
                    SearchTitleViewBean searchTitleViewBean = new SearchTitleViewBean();
                    searchTitleViewBean.setTitleType(3);
                    // A code of 0 means none was given. For example, code 0 gives see-more type 6,
                    // and code 5 stays 5.
                    searchTitleViewBean.setSeeMoreType(title.seeMoreCode == 0 ? 6 : title.seeMoreCode);
                    searchTitleViewBean.setTitle(title.description);
                    searchTitleViewBean.setRightText(title.seeMore);
                    searchTitleViewBean.setFromTab(title.fromTab);
                    viewBeanList.add(searchTitleViewBean);
                }
                // Every composite item becomes an integrated-services bean, and each carries the
                // full composite list size as itemCount.
                for (SearchResult.ServiceItem serviceItem : searchResult.composite.list) {
                    SearchIntegratedServicesViewBean viewBean = new SearchIntegratedServicesViewBean();
                    // modelId takes precedence over typeId when set
                    int typeId = serviceItem.modelId < 1 ? serviceItem.typeId : serviceItem.modelId;
                    // Only a positive id changes the bean's item type. For example, modelId 0 with
                    // typeId 12 gives 12, modelId 9 gives 9, and both below 1 leave the bean's
                    // default type.
                    if (typeId > 0) {
                        viewBean.editSearchItemType(typeId);
                    }
                    viewBean.setIsNeedLogin(serviceItem.isNeedLogin);
                    viewBean.setIsNeedBind(serviceItem.isNeedBind);
                    viewBean.setType(serviceItem.type);
                    viewBean.setServiceName(serviceItem.serviceName);
                    viewBean.setServiceDescr(serviceItem.serviceDescr);
                    viewBean.setMetaWord(serviceItem.metaWord);
                    viewBean.setLinkUrl(serviceItem.linkUrl);
                    viewBean.setIndex(serviceItem.index);
                    viewBean.setFromTab(title.fromTab);
                    viewBean.setItemCount(searchResult.composite.list.size());
                    viewBeanList.add(viewBean);
                }
            } else if (title instanceof SearchResult.Product) {
                if (needTitle) {
                    SearchTitleViewBean searchTitleViewBean = new SearchTitleViewBean();
                    searchTitleViewBean.setTitleType(4);
                    searchTitleViewBean.setSeeMoreType(title.seeMoreCode == 0 ? 2 : title.seeMoreCode);
                    searchTitleViewBean.setTitle(title.description);
                    searchTitleViewBean.setRightText(title.seeMore);
                    searchTitleViewBean.setFromTab(title.fromTab);
                    viewBeanList.add(searchTitleViewBean);
                }
                for (SearchResult.ProductItem item : searchResult.product.list) {
                    // productItemToBean copies fields from the item by reflection, so fromTab is
                    // set on the item before conversion.
                    item.fromTab = searchResult.fromTab;
                    viewBeanList.add(productItemToBean(item, searchResult.product.list.size()));
                }
            } else if (title instanceof SearchResult.Content) {
                if (needTitle) {
                    SearchTitleViewBean searchTitleViewBean = new SearchTitleViewBean();
                    searchTitleViewBean.setTitleType(5);
                    searchTitleViewBean.setSeeMoreType(title.seeMoreCode == 0 ? 3 : title.seeMoreCode);
                    searchTitleViewBean.setTitle(title.description);
                    searchTitleViewBean.setRightText(title.seeMore);
                    searchTitleViewBean.setFromTab(title.fromTab);
                    viewBeanList.add(searchTitleViewBean);
                }

                // Content items are converted by the same routine that toContentViews uses, which
                // sets their fromTab to 3.
                viewBeanList.addAll(contentToViews(searchResult.content));
            }
        } // search result loop end

        return viewBeanList;
    }

    /**
     * Returns null for a null result. Returns an empty list when the product section is missing or
     * empty. Each product item is marked fromTab 2 before its fields are copied.
     */
    public List<SearchBaseViewBean> toProductViews(final SearchResult searchResult) {
        if (searchResult == null) {
            return null;
        }

        List<SearchBaseViewBean> viewBeanList = new ArrayList<>();
        if (searchResult.product != null && ListUtil.isNotEmpty(searchResult.product.list)) {
            for (SearchResult.ProductItem item : searchResult.product.list) {
                item.fromTab = 2;
                SearchProductViewBean viewBean = productItemToBean(item, searchResult.product.list.size());
                viewBeanList.add(viewBean);
            }
        }

        return viewBeanList;
    }

    /**
     * Returns an empty list rather than null when the result is null, unlike toProductViews and
     * buildViewBeans.
     */
    public List<SearchBaseViewBean> toContentViews(final SearchResult searchResult) {
        List<SearchBaseViewBean> viewBeanList = new ArrayList<>();
        if (searchResult == null) {
            return viewBeanList;
        }

        viewBeanList.addAll(contentToViews(searchResult.content));

        return viewBeanList;
    }

    /**
     * Shared by buildViewBeans and toContentViews. It resolves each item's type with modelId
     * taking precedence when it is at least 1, and writes fromTab 3 onto every item before
     * conversion.
     */
    private List<SearchBaseViewBean> contentToViews(final SearchResult.Content content) {
        List<SearchBaseViewBean> viewBeanList = new ArrayList<>();
        if (content == null || ListUtil.isEmpty(content.list)) {
            return viewBeanList;
        }

        // The count includes items that end up skipped. For example, five items with one unmatched
        // type give four beans, each with itemCount 5.
        int listSize = content.list.size();
        for (SearchResult.ContentItem item : content.list) {
            // For example, modelId 0 with typeId 302 resolves to 302, and modelId 4 resolves to 4
            // whatever typeId is.
            int typeId = item.modelId < 1 ? item.typeId : item.modelId;
            item.fromTab = 3;
            // These six ids share the article bean. articleItemToBean may later lower 303 to 301.
            if (typeId == 301 || typeId == 1
                    || typeId == 302 || typeId == 303 ||
                    typeId == 304 || typeId == 305) {
                viewBeanList.add(articleItemToBean(item, listSize));
            } else if (typeId == 2) {
                viewBeanList.add(topicItemToBean(item, listSize));
            } else if (typeId == 3) {
                viewBeanList.add(videoItemToBean(item, listSize));
            } else if (typeId == 4) {
                viewBeanList.add(specialTopicItemToBean(item, listSize));
            } else if (typeId == 7 || typeId == 308
                    || typeId == 307) {
                viewBeanList.add(shortVideoItemToBean(item, listSize));
            } else if (typeId == 8) {
                viewBeanList.add(liveItemToBean(item, listSize));
            } else if (typeId == 306) {
                viewBeanList.add(liveItemTypedToBean(item, listSize));
            }
        } // Loop of content.list end.

        return viewBeanList;
    }

    /**
     * Returns a new list with the no-result bean first, followed by the given beans in order. A
     * null or empty input gives a one-element list, and the input list is not changed.
     */
    public List<SearchBaseViewBean> addNoResultMessage(final List<SearchBaseViewBean> viewBeanList, final String noResultMsg) {
        List<SearchBaseViewBean> totalViewBeanList = new ArrayList<>();

        SearchNoResultViewBean noResultViewBean = new SearchNoResultViewBean();
        noResultViewBean.setNoResultMsg(noResultMsg);
        totalViewBeanList.add(noResultViewBean);

        if (ListUtil.isNotEmpty(viewBeanList)) {
            totalViewBeanList.addAll(viewBeanList);
        }
        return totalViewBeanList;
    }

    // Card view bean.
    private SearchAladdinBean cardItemToBean(final SearchResult.CardItem item, int itemCount) {
        // The anonymous subclass reports the card's aladdinType as its search type, so each card
        // type can be told apart by getSearchType.
        SearchAladdinBean bean = new SearchAladdinBean() {
            @Override
            public int getSearchType() {
                return item.aladdinType;
            }
        };
        bean.setIndex(item.index);
        bean.setAladdinType(item.aladdinType);
        bean.setCardId(item.cardId);
        bean.setCardName(item.cardName);
        bean.setContent(item.content);
        bean.setTitle(item.title);
        bean.setLinkUrl(item.linkUrl);
        bean.setIsNeedLogin(item.isNeedLogin);
        bean.setIsNeedBind(item.isNeedBind);
        // The caller sets item.fromTab beforehand, so this reads the tab of the current build.
        bean.setFromTab(item.fromTab);
        bean.setPubTime(item.pubTime);
        bean.setImageUrl(item.imageUrl);
        bean.setSafeMoney(item.safeMoney);
        bean.setSafePeriod(item.safePeriod);
        bean.setMinPrice(item.minPrice);
        bean.setItemCount(itemCount);

        // This card type carries a nested list of sub cards
        if (205 == item.aladdinType) {
            // For type 205 the nested list is never null: a null cardList gives an empty list.
            // Each sub-card keeps only link, title, login, bind and card name.
            List<SearchAladdinBean> cardList = new ArrayList<>();
            if (item.cardList != null) {
                for (SearchResult.CardItem cardItem : item.cardList) {
                    SearchAladdinProductViewBean aladdinProductViewBean = new SearchAladdinProductViewBean();
                    aladdinProductViewBean.setLinkUrl(cardItem.linkUrl);
                    aladdinProductViewBean.setTitle(cardItem.title);
                    aladdinProductViewBean.setIsNeedLogin(cardItem.isNeedLogin);
                    aladdinProductViewBean.setIsNeedBind(cardItem.isNeedBind);
                    aladdinProductViewBean.setCardName(cardItem.cardName);
                    cardList.add(aladdinProductViewBean);
                }
            }
            bean.setCardList(cardList);
        }

        return bean;
    }

    // Product view bean.
    private SearchProductViewBean productItemToBean(final SearchResult.ProductItem item, int itemCount) {
        // Source type 1 marks a search-result item, and 2 marks a recommend item. The remaining
        // fields come from the item through ReflectUtils.copyFieldValues.
        SearchProductViewBean viewBean = new SearchProductViewBean();
        viewBean.setSourceType(1);
        viewBean.setItemCount(itemCount);
        ReflectUtils.copyFieldValues(item, viewBean, true);
        return viewBean;
    }

    // Recommend product view bean.
    private SearchProductViewBean recommendProductToBean(final SearchRecommendAllDataBean allDataBean) {
        // Recommend products get source type 2 and an explicit field-by-field copy. No itemCount
        // or fromTab is set.
        SearchProductViewBean viewBean = new SearchProductViewBean();
        viewBean.setSourceType(2);
        viewBean.setIsNeedBind(allDataBean.getIsNeedBind());
        viewBean.setIsNeedLogin(allDataBean.getIsNeedLogin());
        viewBean.setTagContent(allDataBean.getTagContent());
        viewBean.setInsId(allDataBean.getInsId());
        viewBean.setInsuranceName(allDataBean.getInsuranceName());
        viewBean.setImage(allDataBean.getImage());
        viewBean.setMinPrice(allDataBean.getMinPrice());
        viewBean.setSafeMoney(allDataBean.getSafeMoney());
        viewBean.setSafePeriod(allDataBean.getSafePeriod());
        viewBean.setLinkUrl(allDataBean.getLinkUrl());
        viewBean.setBuriedPointEntity(allDataBean.getBuriedPointEntity());
        return viewBean;
    }

    // Text article view bean.
    private SearchArticleViewBean articleItemToBean(final SearchResult.ContentItem item, int itemCount) {
        SearchArticleViewBean viewBean = new SearchArticleViewBean();
        viewBean.setSourceType(1);
        viewBean.setItemCount(itemCount);
        // Uses the same precedence as contentToViews: modelId when it is at least 1, otherwise
        // typeId.
        int typeId = item.modelId < 1 ? item.typeId : item.modelId;
        if (typeId > 0) {
            viewBean.editSearchItemType(typeId);
        }

        // The three-picture layout falls back to the plain article layout when fewer than three thumbs exist
        if (typeId == 303 && (item.thumbs == null || item.thumbs.size() < 3)) {
            // For example, 303 with two thumbs or with null thumbs becomes 301, while 303 with
            // three or more thumbs stays 303.
            viewBean.editSearchItemType(301);
        }

        // The reflective copy runs after the item type is chosen.
        ReflectUtils.copyFieldValues(item, viewBean, true);
        return viewBean;
    }

    // Text article view bean.
    private SearchArticleViewBean recommendArticleToBean(final SearchRecommendAllDataBean allDataBean) {
        // Recommend articles store typeId through setTypeId and never call editSearchItemType.
        SearchArticleViewBean viewBean = new SearchArticleViewBean();
        viewBean.setSourceType(2);
        viewBean.setId(allDataBean.getId());
        viewBean.setTitle(allDataBean.getTitle());
        viewBean.setThumb(allDataBean.getThumb());
        viewBean.setLinkUrl(allDataBean.getLinkUrl());
        viewBean.setType(allDataBean.getType());
        viewBean.setTypeId(allDataBean.getTypeId());
        viewBean.setPubDate(allDataBean.getPubDate());
        viewBean.setPubTime(allDataBean.getPubTime());
        viewBean.setIsNeedBind(allDataBean.getIsNeedBind());
        viewBean.setIsNeedLogin(allDataBean.getIsNeedLogin());
        viewBean.setBuriedPointEntity(allDataBean.getBuriedPointEntity());
        return viewBean;
    }

    // Topic article view bean.
    private SearchTopicViewBean topicItemToBean(final SearchResult.ContentItem item, int itemCount) {
        // Topics need no type handling. They get source type 1, the list count and a reflective
        // copy.
        SearchTopicViewBean viewBean = new SearchTopicViewBean();
        viewBean.setSourceType(1);
        viewBean.setItemCount(itemCount);
        ReflectUtils.copyFieldValues(item, viewBean, true);
        return viewBean;
    }

    // Recommend topic view bean.
    private SearchTopicViewBean recommendTopicToBean(final SearchRecommendAllDataBean allDataBean) {
        // Besides the shared fields, recommend topics also copy the vote count.
        SearchTopicViewBean viewBean = new SearchTopicViewBean();
        viewBean.setSourceType(2);
        viewBean.setId(allDataBean.getId());
        viewBean.setTitle(allDataBean.getTitle());
        viewBean.setLinkUrl(allDataBean.getLinkUrl());
        viewBean.setType(allDataBean.getType());
        viewBean.setTypeId(allDataBean.getTypeId());
        viewBean.setIsNeedBind(allDataBean.getIsNeedBind());
        viewBean.setIsNeedLogin(allDataBean.getIsNeedLogin());
        viewBean.setVoteCount(allDataBean.getVoteCount());
        viewBean.setBuriedPointEntity(allDataBean.getBuriedPointEntity());
        return viewBean;
    }

    // Video view bean.
    private SearchVideoViewBean videoItemToBean(final SearchResult.ContentItem item, int itemCount) {
        // Videos get source type 1, the list count and a reflective copy.
        SearchVideoViewBean viewBean = new SearchVideoViewBean();
        viewBean.setSourceType(1);
        viewBean.setItemCount(itemCount);
        ReflectUtils.copyFieldValues(item, viewBean, true);
        return viewBean;
    }

    // Recommend video view bean.
    private SearchVideoViewBean recommendVideoToBean(final SearchRecommendAllDataBean allDataBean) {
        // Recommend videos also copy publish date and time, thumb and video length.
        SearchVideoViewBean viewBean = new SearchVideoViewBean();
        viewBean.setSourceType(2);
        viewBean.setId(allDataBean.getId());
        viewBean.setTitle(allDataBean.getTitle());
        viewBean.setThumb(allDataBean.getThumb());
        viewBean.setLinkUrl(allDataBean.getLinkUrl());
        viewBean.setType(allDataBean.getType());
        viewBean.setTypeId(allDataBean.getTypeId());
        viewBean.setPubDate(allDataBean.getPubDate());
        viewBean.setPubTime(allDataBean.getPubTime());
        viewBean.setIsNeedBind(allDataBean.getIsNeedBind());
        viewBean.setIsNeedLogin(allDataBean.getIsNeedLogin());
        viewBean.setVideoTime(allDataBean.getVideoTime());
        viewBean.setBuriedPointEntity(allDataBean.getBuriedPointEntity());
        return viewBean;
    }

    // Special topic view bean.
    private SearchSpecialTopicViewBean specialTopicItemToBean(final SearchResult.ContentItem item, int itemCount) {
        // Special topics get source type 1, the list count and a reflective copy.
        SearchSpecialTopicViewBean viewBean = new SearchSpecialTopicViewBean();
        viewBean.setSourceType(1);
        viewBean.setItemCount(itemCount);
        ReflectUtils.copyFieldValues(item, viewBean, true);
        return viewBean;
    }

    // Recommend Special topic view bean.
    private SearchSpecialTopicViewBean recommendSpecialTopicToBean(final SearchRecommendAllDataBean allDataBean) {
        // Recommend special topics also carry a description.
        SearchSpecialTopicViewBean viewBean = new SearchSpecialTopicViewBean();
        viewBean.setSourceType(2);
        viewBean.setId(allDataBean.getId());
        viewBean.setTitle(allDataBean.getTitle());
        viewBean.setLinkUrl(allDataBean.getLinkUrl());
        viewBean.setType(allDataBean.getType());
        viewBean.setTypeId(allDataBean.getTypeId());
        viewBean.setIsNeedBind(allDataBean.getIsNeedBind());
        viewBean.setIsNeedLogin(allDataBean.getIsNeedLogin());
        viewBean.setDesc(allDataBean.getDesc());
        viewBean.setBuriedPointEntity(allDataBean.getBuriedPointEntity());
        return viewBean;
    }

    // Short Video view bean.
    private SearchShortVideoViewBean shortVideoItemToBean(final SearchResult.ContentItem item, int itemCount) {
        SearchShortVideoViewBean viewBean = new SearchShortVideoViewBean();
        // Type 7 keeps the bean's default item type, while 307 and 308 are written onto it. For
        // example, modelId 0 with typeId 308 calls editSearchItemType(308).
        int typeId = item.modelId < 1 ? item.typeId : item.modelId;
        if (typeId != 7) {
            viewBean.editSearchItemType(typeId);
        }
        viewBean.setSourceType(1);
        viewBean.setItemCount(itemCount);
        ReflectUtils.copyFieldValues(item, viewBean, true);
        return viewBean;
    }

    // Recommend shortVideo view bean.
    private SearchShortVideoViewBean recommendShortVideoToBean(final SearchRecommendAllDataBean allDataBean) {
        // Recommend short videos also copy author avatar, nickname and the pvInc value.
        SearchShortVideoViewBean viewBean = new SearchShortVideoViewBean();
        viewBean.setSourceType(2);
        viewBean.setId(allDataBean.getId());
        viewBean.setTitle(allDataBean.getTitle());
        viewBean.setThumb(allDataBean.getThumb());
        viewBean.setLinkUrl(allDataBean.getLinkUrl());
        viewBean.setType(allDataBean.getType());
        viewBean.setTypeId(allDataBean.getTypeId());
        viewBean.setPubDate(allDataBean.getPubDate());
        viewBean.setPubTime(allDataBean.getPubTime());
        viewBean.setIsNeedBind(allDataBean.getIsNeedBind());
        viewBean.setIsNeedLogin(allDataBean.getIsNeedLogin());
        viewBean.setVideoTime(allDataBean.getVideoTime());
        viewBean.setAvatar(allDataBean.getAvatar());
        viewBean.setNick(allDataBean.getNick());
        viewBean.setPvInc(allDataBean.getPvInc());
        viewBean.setBuriedPointEntity(allDataBean.getBuriedPointEntity());
        return viewBean;
    }

    // Live view bean.
    private SearchLiveViewBean liveItemToBean(final SearchResult.ContentItem item, int itemCount) {
        // Sets source type 1 and copies the item's fields, keeping the bean's default item type.
        SearchLiveViewBean viewBean = new SearchLiveViewBean();
        viewBean.setSourceType(1);
        ReflectUtils.copyFieldValues(item, viewBean, true);
        return viewBean;
    }

    // Live view bean with an explicit item type.
    private SearchLiveViewBean liveItemTypedToBean(final SearchResult.ContentItem item, int itemCount) {
        SearchLiveViewBean viewBean = new SearchLiveViewBean();
        // The explicit 306 type distinguishes this bean from the plain live bean built for id 8.
        viewBean.editSearchItemType(306);
        viewBean.setSourceType(1);
        viewBean.setItemCount(itemCount);
        ReflectUtils.copyFieldValues(item, viewBean, true);
        return viewBean;
    }

    // Recommend live view bean.
    private SearchLiveViewBean recommendLiveToBean(final SearchRecommendAllDataBean allDataBean) {
        // Recommend live items also copy the video length.
        SearchLiveViewBean viewBean = new SearchLiveViewBean();
        viewBean.setSourceType(2);
        viewBean.setId(allDataBean.getId());
        viewBean.setTitle(allDataBean.getTitle());
        viewBean.setThumb(allDataBean.getThumb());
        viewBean.setLinkUrl(allDataBean.getLinkUrl());
        viewBean.setType(allDataBean.getType());
        viewBean.setTypeId(allDataBean.getTypeId());
        viewBean.setIsNeedBind(allDataBean.getIsNeedBind());
        viewBean.setIsNeedLogin(allDataBean.getIsNeedLogin());
        viewBean.setVideoTime(allDataBean.getVideoTime());
        viewBean.setBuriedPointEntity(allDataBean.getBuriedPointEntity());
        return viewBean;
    }



    /**
     * Any tab other than 2 or 3, such as 1, keeps the default title type 2.
     */
    private int titleTypeFor(int fromTab) {
        int titleType = 2;
        switch (fromTab) {
        case 2:
            titleType = 6;
            break;
        case 3:
            titleType = 7;
            break;
        default:
            break;
        }
        return titleType;
    }
}
