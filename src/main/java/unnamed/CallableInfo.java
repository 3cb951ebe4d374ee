/*
 * Describes a callable member: its optional extension receiver, return type, value parameters and
 * external flag, plus what it inherits as a member and type-parameter owner.
 * DefaultImpls.hasExtensionReceiver is true exactly when a receiver is present.
 */
package unnamed;

import java.util.List;

public interface CallableInfo extends MemberInfo, TypeParameterOwnerInfo {

    ReceiverInfo getExtensionReceiver();

    JavaTypeInfo getReturnType();

    List<ValueParameterInfo> getValueParameters();

    boolean isExternal();

    final class DefaultImpls {

        public static boolean hasExtensionReceiver(CallableInfo callableInfo) {
            Checks.checkNotNullParameter(callableInfo, "this");
            return callableInfo.getExtensionReceiver() != null;
        }
    }
}
