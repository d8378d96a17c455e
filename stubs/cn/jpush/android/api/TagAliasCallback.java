// Stand-in for the JPush Android SDK (cn.jpush.android.api), which no registry serves: the app's
// calls only, see JPushInterface.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Answer to setAlias / setTags: result code (0 = done), the alias and the tags now set.
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
