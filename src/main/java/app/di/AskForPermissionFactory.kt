/*
 * Builds an AskForPermission for a Kodein no-arg binding from two dependencies taken from the
 * binding's direct DI: a PermissionManager and an AppLifeInfoRepository imported as
 * ReminderRepository. Each lookup turns a TypeToken subclass's superType into a Kodein
 * JVMTypeToken, pairs it with the raw class, and casts the result.
 */
package app.di

import permission.AskForPermission
import runtimepermission.PermissionManager
import co.miteno.domain.repository.AppLifeInfoRepository as ReminderRepository
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object AskForPermissionFactory : (NoArgBindingDI<*>) -> AskForPermission {
    override fun invoke(singleton: NoArgBindingDI<*>): AskForPermission {
        // Each dependency is resolved through its own generic type token
        val permissionManagerToken = typeToken(PermissionManagerTypeToken().superType) as JVMTypeToken<PermissionManager>
        // Null is the tag argument, so only the untagged binding is requested.
        val permissionManager: PermissionManager = singleton.directDI.Instance(GenericJVMTypeTokenDelegate(permissionManagerToken, PermissionManager::class.java), null) as PermissionManager
        val reminderRepositoryToken = typeToken(ReminderRepositoryTypeToken().superType) as JVMTypeToken<ReminderRepository>
        val reminderRepository: ReminderRepository = singleton.directDI.Instance(GenericJVMTypeTokenDelegate(reminderRepositoryToken, ReminderRepository::class.java), null) as ReminderRepository
        return AskForPermission(permissionManager, reminderRepository)
    }
}
