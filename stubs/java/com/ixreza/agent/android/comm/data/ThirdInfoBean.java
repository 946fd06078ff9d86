// Stand-in for the IxreZa APM agent, which no registry serves: business content under one customer key.
package com.ixreza.agent.android.comm.data;

import java.util.List;

public class ThirdInfoBean {
    public String mCustomerUniqueFlag;
    public List<ThirdContentBean> mThirdContent;
}
