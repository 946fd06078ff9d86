// Stand-in for the Meizu push SDK, which no registry serves: a status the app receives but does not read.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
}
