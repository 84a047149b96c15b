/*
 * Assembles a DeviceFeaturesRepository from three container lookups: a Context, a
 * HibernationManager and a PermissionManager. The results are held in locals and then passed
 * positionally to the constructor.
 */
package app.di

import android.content.Context
import app.framework.DeviceFeaturesRepository
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import permission.HibernationManager
import runtimepermission.PermissionManager

/**
 * Binding for DeviceFeaturesRepository singleton.
 */
internal object DeviceFeaturesRepositoryBinding :
    (NoArgBindingDI<out Any>) -> DeviceFeaturesRepository {
    /**
     * The Context is found through PreferencesContextTypeToken, which is a Context token like
     * StorageContextTypeToken and ContextTypeToken. With the null tag, all three ask for the same
     * untagged Context.
     */
    override fun invoke(context: NoArgBindingDI<out Any>): DeviceFeaturesRepository {
        // DeviceFeaturesRepository takes Context, HibernationManager and PermissionManager as parameters
        val app = context.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(PreferencesContextTypeToken().superType) as JVMTypeToken<Context>, Context::class.java),
            null,
        ) as Context
        // If the HibernationManager or PermissionManager binding is missing, the lookup throws
        // before the repository is built.
        val hibernationManager = context.directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(HibernationManagerTypeToken().superType) as JVMTypeToken<HibernationManager>,
                HibernationManager::class.java,
            ),
            null,
        ) as HibernationManager
        val permissionManager = context.directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(PermissionManagerTypeToken().superType) as JVMTypeToken<PermissionManager>,
                PermissionManager::class.java,
            ),
            null,
        ) as PermissionManager
        return DeviceFeaturesRepository(app, hibernationManager, permissionManager)
    }
}
