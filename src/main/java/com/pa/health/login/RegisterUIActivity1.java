/*
 * A LoginActivity subclass that adds no members, so it behaves exactly like LoginActivity.
 */
package com.pa.health.login;

public class RegisterUIActivity1 extends LoginActivity{
}
