package app.di

import android.content.Context
import app.framework.DeviceFeaturesRepository
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2
import permission.HibernationManager
import runtimepermission.PermissionManager

/**
 * Binding for DeviceFeaturesRepository singleton.
 */
internal object DeviceFeaturesRepositoryBinding :
    (NoArgBindingDI<out Any>) -> DeviceFeaturesRepository {
    /**
     * The Context is keyed through PreferencesContextTypeToken rather than ContextTypeToken or
     * StorageContextTypeToken, although all three carry Context.
     */
    override fun invoke(context: NoArgBindingDI<out Any>): DeviceFeaturesRepository {
        // DeviceFeaturesRepository takes Context, HibernationManager and PermissionManager as parameters
        val app = context.directDI.Instance(
            d_2(r_2.f(PreferencesContextTypeToken().a()) as i_2<Context>, Context::class.java),
            null,
        ) as Context
        // All three values are fetched before construction, so a null or mismatched one throws
        // before DeviceFeaturesRepository exists.
        val hibernationManager = context.directDI.Instance(
            d_2(
                r_2.f(HibernationManagerTypeToken().a()) as i_2<HibernationManager>,
                HibernationManager::class.java,
            ),
            null,
        ) as HibernationManager
        val permissionManager = context.directDI.Instance(
            d_2(
                r_2.f(PermissionManagerTypeToken().a()) as i_2<PermissionManager>,
                PermissionManager::class.java,
            ),
            null,
        ) as PermissionManager
        return DeviceFeaturesRepository(app, hibernationManager, permissionManager)
    }
}
