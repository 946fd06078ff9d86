/*
 * Returns fixed configuration strings. getPublicKey picks one of two embedded key strings at each
 * call, according to whether the running application reports a debug build. getIvParams builds a
 * map that holds one fixed value under the key "ivParameter".
 */
package com.health.jni;

import com.cylevo.app.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public class EncryptionKeys {

    public static String getPublicKey() {
        // The choice is read from the application singleton on every call, so the application
        // instance must already exist when this runs.
        if (BaseApplication.getInstance().isDebugBuild()) {
            return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqKAQhqIj9bLn8nqQ8S054gocmwMoKP8rv3c0W2BtXP+fvABXVODRKQhM2ifAuR5PbxsUyPYtDMPTBOuEmWGieqlm7dCvtIDZdkBQ2ZdJAsAcyyFUQecOXJ/lBY6RleX5kyGE9WiwFu7gOUG27ovrTwPNISdYMPQ41/PdN7dDzHutUhGEDQSFRjMzhL94PGXtDyE5xXx09a4fkES2b8SKZv76lgmXES6BtutIPNXVQ2KRB2pxlikLBf/lMyZBbcN3eNdy1X9qadzCH5MRn/rwrejA48QqC6RA5YSCo8wfwRebvPFkK+8D6L2zqPcRTi37DQgVqDiok+n5JDO5Wvx/VQIDAQAB";
        } else {
            return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlzicaznXBHxsBw1gpMiKvaAI3ofK+NMVvFyby4uSAU0zvHF0FmhJgPFreoiPXXAB+8AwArNlhZmg2vI65WiKIR1ODyle383fN1xLHbatw0uqAMJdMwRUqieQSQg94ua9m2ykH2hzmig7qalG+slwRL1Z3uxaN7A7O0XrLWks3XCaBXGDPzd2EkD/OD1afSkahh7K7FrVALZVEYt+mOtq7iAxJEwJXIefhIJC4oVOZeoHBcdt3jx6HVAPjOZ2lboD5QZ8QdRY9YIyRJBe4DbsbJ3kKOwMhxnG77Y7KGJJalWfm5MJFA8d5K3RFUjUycTgnEmTcjtM29GCYJxdfNNduQIDAQAB";
        }
    }

    public static Map<String, String> getIvParams() {
        // A new map is built on each call, so a caller can change it without affecting the next
        // caller.
        Map<String, String> map = new HashMap<String, String>();
        map.put("ivParameter", "2019052020191231");
        return map;
    }
}
