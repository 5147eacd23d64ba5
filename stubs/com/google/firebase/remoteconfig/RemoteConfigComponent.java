// Stand-in for the Firebase SDK's RemoteConfigComponent; only handed on by the performance module.
package com.google.firebase.remoteconfig;

/**
 * Has no members, unlike Firebase's class.
 */
public class RemoteConfigComponent {
}
