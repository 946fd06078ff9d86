// Stand-in for the Huawei Health Kit, which no registry serves: query options (the defaults are all the app uses).
package com.huawei.hihealthkit;

public class HiHealthDataQueryOption {
}
