/*
 * Carries renewal data as a tree of serializable beans with no logic beyond field access. The
 * outer object holds policy identifiers, date strings, a HolderBean, and lists of Insurant and
 * RenewalInfo. Each RenewalInfo holds a list of ItemList, and each ItemList holds a list of
 * ItemValue. Every nested class is static and implements Serializable, so the whole graph can be
 * serialized together. Setters store the given reference and getters return it unchanged, so lists
 * are shared between whoever sets them and whoever reads them. No call order is needed, and
 * nothing is validated, so any reference field may be null and any int may be 0.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

public class StandardRenewalInfo implements Serializable {

	/**
	 * Fixed so that serialized instances keep matching this class; changing the value makes
	 * previously serialized forms fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -8016475696325840206L;
	private String policyId;
	private String policyNo;
	private String orderNo;
	private String subPolicyNo;
	private String renewalNo;
	private String regionCode;
	/**
	 * Dates are kept as raw strings, and this class neither parses nor checks their format, so any
	 * ordering or comparison has to be done by the code that reads them.
	 */
	private String startDate;
	private String endDate;
	private String oldPolicyPlan;// 现有保障计划
	/**
	 * An int flag that defaults to 0 when never set, so an absent value and an explicit 0 cannot
	 * be told apart here.
	 */
	private int isHaveClaim;
	/**
	 * Held by reference, and the getter returns this same HolderBean, so edits made through it
	 * change this object's holder.
	 */
	private HolderBean holder;
	private String holderPermanentResidence;
	/**
	 * Both lists are stored and returned as the same reference with no copy or null check, so
	 * readers must handle null, and a change made through a getter is seen by this object too.
	 */
	private List<Insurant> insurant;
	private List<RenewalInfo> renewalInfo;
	private String awakeInfo;
	/**
	 * A plain int defaulting to 0; this class does not check it against the size of any list.
	 */
	private int selectIndex;
	private String currentInsuranceId;
	private String residentListUrl;
	/**
	 * The discount value and its flag are both strings, so any numeric or boolean meaning is left
	 * to the code that reads them.
	 */
	private String discountValue;
	private String isRenewalDiscount;



	public String getIsRenewalDiscount() {
		return isRenewalDiscount;
	}

	public void setIsRenewalDiscount(String isRenewalDiscount) {
		this.isRenewalDiscount = isRenewalDiscount;
	}

	public String getDiscountValue() {
		return discountValue;
	}

	public void setDiscountValue(String discountValue) {
		this.discountValue = discountValue;
	}

	public String getResidentListUrl() {
		return residentListUrl;
	}

	public void setResidentListUrl(String residentListUrl) {
		this.residentListUrl = residentListUrl;
	}

	public String getCurrentInsuranceId() {
		return currentInsuranceId;
	}

	public void setCurrentInsuranceId(String currentInsuranceId) {
		this.currentInsuranceId = currentInsuranceId;
	}

	public int getSelectIndex() {
		return selectIndex;
	}

	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
	}

	public String getPolicyId() {
		return policyId;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getSubPolicyNo() {
		return subPolicyNo;
	}

	public void setSubPolicyNo(String subPolicyNo) {
		this.subPolicyNo = subPolicyNo;
	}

	public String getRenewalNo() {
		return renewalNo;
	}

	public void setRenewalNo(String renewalNo) {
		this.renewalNo = renewalNo;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getOldPolicyPlan() {
		return oldPolicyPlan;
	}

	public void setOldPolicyPlan(String oldPolicyPlan) {
		this.oldPolicyPlan = oldPolicyPlan;
	}

	public int getIsHaveClaim() {
		return isHaveClaim;
	}

	public void setIsHaveClaim(int isHaveClaim) {
		this.isHaveClaim = isHaveClaim;
	}

	public HolderBean getHolder() {
		return holder;
	}

	public void setHolder(HolderBean holder) {
		this.holder = holder;
	}

	public String getHolderPermanentResidence() {
		return holderPermanentResidence;
	}

	public void setHolderPermanentResidence(String holderPermanentResidence) {
		this.holderPermanentResidence = holderPermanentResidence;
	}

	public List<Insurant> getInsurant() {
		return insurant;
	}

	public void setInsurant(List<Insurant> insurant) {
		this.insurant = insurant;
	}

	public List<RenewalInfo> getRenewalInfo() {
		return renewalInfo;
	}

	public void setRenewalInfo(List<RenewalInfo> renewalInfo) {
		this.renewalInfo = renewalInfo;
	}

	public String getAwakeInfo() {
		return awakeInfo;
	}

	public void setAwakeInfo(String awakeInfo) {
		this.awakeInfo = awakeInfo;
	}

	/**
	 * Static, so it holds no reference to an enclosing StandardRenewalInfo and can be built and
	 * serialized on its own.
	 */
	public static class HolderBean implements Serializable {
		
		private static final long serialVersionUID = -897986740928059488L;
		private String holderName;
		private String holderId;
		/**
		 * The ID type and sex are int codes that read 0 when unset; their meanings are not defined
		 * in this class.
		 */
		private int holderIdType;
		private String holderNo;
		private String holderPhone;
		private int holderSex;
		private String holderBirthday;
		
		
		
		
		public String getHolderName() {
			return holderName;
		}
		public void setHolderName(String holderName) {
			this.holderName = holderName;
		}
		public String getHolderId() {
			return holderId;
		}
		public void setHolderId(String holderId) {
			this.holderId = holderId;
		}
		public int getHolderIdType() {
			return holderIdType;
		}
		public void setHolderIdType(int holderIdType) {
			this.holderIdType = holderIdType;
		}
		public String getHolderNo() {
			return holderNo;
		}
		public void setHolderNo(String holderNo) {
			this.holderNo = holderNo;
		}
		public String getHolderPhone() {
			return holderPhone;
		}
		public void setHolderPhone(String holderPhone) {
			this.holderPhone = holderPhone;
		}
		public int getHolderSex() {
			return holderSex;
		}
		public void setHolderSex(int holderSex) {
			this.holderSex = holderSex;
		}
		public String getHolderBirthday() {
			return holderBirthday;
		}
		public void setHolderBirthday(String holderBirthday) {
			this.holderBirthday = holderBirthday;
		}
	}

	public static class RenewalInfo implements Serializable {
		
		/**
		 * Each of the four nested classes has its own fixed serialVersionUID, and each must stay
		 * stable for the whole tree to deserialize.
		 */
		private static final long serialVersionUID = -6811987109204070256L;
		
		private String insuranceId;
		private String insuranceName;
		private String policyPlan;
		private String insuranceIntro;//险种描述
	    private String productRateUrl;
	    private String renewRuleIntro;
		private String upgradeIntro;
		/**
		 * isChange is an int flag defaulting to 0; period and periodName are stored independently,
		 * so nothing here keeps them consistent with each other.
		 */
		private int isChange;
		private int period; // 第N年
		private String periodName;
		private String upgradeLinkName;
		private String upgradeLinkValue;
		/**
		 * Nothing here enforces how many RenewalInfo entries in the outer list have this set; any
		 * such rule is up to whoever fills the list.
		 */
		private int defaultChoose; // 是否是默认选中的年度计划
		/**
		 * The URL fields are plain strings with no validation, and null simply means the value was
		 * never set.
		 */
		private String immunityUrl;
		private String insuranceItemUrl;
		private String declarationUrl;
		private String applyNoticeUrl;
		private String healthNoticeUrl;


		public String getProductRateUrl() {
			return productRateUrl;
		}

		public void setProductRateUrl(String productRateUrl) {
			this.productRateUrl = productRateUrl;
		}

		public String getImmunityUrl() {
			return immunityUrl;
		}

		public void setImmunityUrl(String immunityUrl) {
			this.immunityUrl = immunityUrl;
		}

		public String getInsuranceItemUrl() {
			return insuranceItemUrl;
		}

		public void setInsuranceItemUrl(String insuranceItemUrl) {
			this.insuranceItemUrl = insuranceItemUrl;
		}

		public String getDeclarationUrl() {
			return declarationUrl;
		}

		public void setDeclarationUrl(String declarationUrl) {
			this.declarationUrl = declarationUrl;
		}

		public String getApplyNoticeUrl() {
			return applyNoticeUrl;
		}

		public void setApplyNoticeUrl(String applyNoticeUrl) {
			this.applyNoticeUrl = applyNoticeUrl;
		}

		public String getHealthNoticeUrl() {
			return healthNoticeUrl;
		}

		public void setHealthNoticeUrl(String healthNoticeUrl) {
			this.healthNoticeUrl = healthNoticeUrl;
		}

		/**
		 * Although declared after the URL accessors, this is an ordinary field of RenewalInfo; its
		 * accessors below share the list reference in the same way as the outer lists.
		 */
		private List<ItemList> itemList;

		public String getInsuranceId() {
			return insuranceId;
		}

		public void setInsuranceId(String insuranceId) {
			this.insuranceId = insuranceId;
		}

		public String getInsuranceName() {
			return insuranceName;
		}

		public void setInsuranceName(String insuranceName) {
			this.insuranceName = insuranceName;
		}

		public String getPolicyPlan() {
			return policyPlan;
		}

		public void setPolicyPlan(String policyPlan) {
			this.policyPlan = policyPlan;
		}

		public int getIsChange() {
			return isChange;
		}

		public void setIsChange(int isChange) {
			this.isChange = isChange;
		}

		public int getPeriod() {
			return period;
		}

		public void setPeriod(int period) {
			this.period = period;
		}

		public String getPeriodName() {
			return periodName;
		}

		public void setPeriodName(String periodName) {
			this.periodName = periodName;
		}

		public int getDefaultChoose() {
			return defaultChoose;
		}

		public void setDefaultChoose(int defaultChoose) {
			this.defaultChoose = defaultChoose;
		}

		public List<ItemList> getItemList() {
			return itemList;
		}

		public void setItemList(List<ItemList> itemList) {
			this.itemList = itemList;
		}

		public String getInsuranceIntro() {
			return insuranceIntro;
		}

		public void setInsuranceIntro(String insuranceIntro) {
			this.insuranceIntro = insuranceIntro;
		}

		public String getRenewRuleIntro() {
			return renewRuleIntro;
		}

		public void setRenewRuleIntro(String renewRuleIntro) {
			this.renewRuleIntro = renewRuleIntro;
		}

		public String getUpgradeIntro() {
			return upgradeIntro;
		}

		public void setUpgradeIntro(String upgradeIntro) {
			this.upgradeIntro = upgradeIntro;
		}

		public String getUpgradeLinkName() {
			return upgradeLinkName;
		}

		public void setUpgradeLinkName(String upgradeLinkName) {
			this.upgradeLinkName = upgradeLinkName;
		}

		public String getUpgradeLinkValue() {
			return upgradeLinkValue;
		}

		public void setUpgradeLinkValue(String upgradeLinkValue) {
			this.upgradeLinkValue = upgradeLinkValue;
		}






		/**
		 * Describes one configurable item of a RenewalInfo; dataType selects how its ItemValue
		 * options are presented, and the two constants below name the values listed in that
		 * field's comment.
		 */
		public static class ItemList implements Serializable {
			
			private static final long serialVersionUID = -6693133694021349394L;
			/**
			 * With these names, callers can compare dataType against DATA_TYPE_TWO_ITEM_GRID or
			 * DATA_TYPE_DROP_DOWN_LIST instead of bare 3 and 4. dataType itself accepts any int,
			 * and an item that was never set reads as 0, which matches neither constant.
			 */
			public static final int DATA_TYPE_TWO_ITEM_GRID = 3;
			public static final int DATA_TYPE_DROP_DOWN_LIST = 4;
			private String title;
			private int dataType; // 3 两个选项 4 下拉列表选择
			/**
			 * An int flag defaulting to 0; displayNameForNextPage is stored separately and is
			 * neither cleared nor checked against it.
			 */
			private int displayForNextPage; // 下期是否展示
			private String displayNameForNextPage; // 下期展示名称
			private String itemName; // item名称
			private List<ItemValue> itemValueList;

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getItemName() {
				return itemName;
			}

			public void setItemName(String itemName) {
				this.itemName = itemName;
			}

			public int getDataType() {
				return dataType;
			}

			public void setDataType(int dataType) {
				this.dataType = dataType;
			}

			public int getDisplayForNextPage() {
				return displayForNextPage;
			}

			public void setDisplayForNextPage(int displayForNextPage) {
				this.displayForNextPage = displayForNextPage;
			}

			public String getDisplayNameForNextPage() {
				return displayNameForNextPage;
			}

			public void setDisplayNameForNextPage(String displayNameForNextPage) {
				this.displayNameForNextPage = displayNameForNextPage;
			}

			public List<ItemValue> getItemValueList() {
				return itemValueList;
			}

			public void setItemValueList(List<ItemValue> itemValueList) {
				this.itemValueList = itemValueList;
			}

			/**
			 * One selectable option of an ItemList; itemKey, itemValueShow and itemValue are
			 * separate strings, so the key, the display text and the value can differ.
			 */
			public static class ItemValue implements Serializable {
				private static final long serialVersionUID = 6580720000524508507L;
				private String itemKey; // 此处即为options的key的名称
				private String itemValueShow; //展示名
				private String itemValue;
				private int defaultChoose;// 是否默认选中
				/**
				 * promotePlan reads 0 when unset, like defaultChoose, and nothing here limits
				 * either to 0 or 1.
				 */
				private int promotePlan;
				/**
				 * The field name starts with a capital letter, unlike its accessors, so
				 * serialization and reflective field access see ItemValueNext, while bean-style
				 * access goes through getItemValueNext.
				 */
				private String ItemValueNext;

				public String getItemKey() {
					return itemKey;
				}

				public void setItemKey(String itemKey) {
					this.itemKey = itemKey;
				}

				public String getItemValue() {
					return itemValue;
				}

				public void setItemValue(String itemValue) {
					this.itemValue = itemValue;
				}

				public String getItemValueShow() {
					return itemValueShow;
				}

				public void setItemValueShow(String itemValueShow) {
					this.itemValueShow = itemValueShow;
				}

				public int getDefaultChoose() {
					return defaultChoose;
				}

				public void setDefaultChoose(int defaultChoose) {
					this.defaultChoose = defaultChoose;
				}

				public int getPromotePlan() {
					return promotePlan;
				}

				public void setPromotePlan(int promotePlan) {
					this.promotePlan = promotePlan;
				}

				public String getItemValueNext() {
					return ItemValueNext;
				}

				/**
				 * The parameter differs from the field only in case, so the unqualified assignment
				 * targets the field without needing this.
				 */
				public void setItemValueNext(String itemValueNext) {
					ItemValueNext = itemValueNext;
				}
			}
		}
	}

}
