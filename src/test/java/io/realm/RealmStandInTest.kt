package io.realm

import androidx.test.core.app.ApplicationProvider
import io.realm.annotations.PrimaryKey
import io.realm.exceptions.RealmException
import io.realm.kotlin.asFlow
import io.realm.kotlin.where
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

open class Owner : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var name: String? = null
    var age: Int? = null
    var born: Date? = null
    var pets: RealmList<Pet> = RealmList()
    var tags: RealmList<String> = RealmList()
}

open class Pet : RealmObject() {
    var name: String? = null
    var born: Date? = null
    var owner: Owner? = null
}

/** Exercises the in-memory Realm stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RealmStandInTest {
    private lateinit var config: RealmConfiguration

    @Before
    fun setUp() {
        Realm.init(ApplicationProvider.getApplicationContext())
        config = RealmConfiguration.Builder().name("t" + System.nanoTime()).allowWritesOnUiThread(true).build()
        Realm.setDefaultConfiguration(config)
    }

    @Test
    fun storesQueriesAndUpdatesByPrimaryKey() {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            it.copyToRealm(Owner().apply { id = "a"; name = "Ann"; age = 30; born = Date(3000) })
            it.copyToRealm(Owner().apply { id = "b"; name = "bob"; age = 20; born = Date(2000) })
            it.copyToRealmOrUpdate(Owner().apply { id = "c"; name = "Cid"; age = 40; born = Date(4000) })
        }
        assertEquals(3, realm.where<Owner>().count())
        val results = realm.where(Owner::class.java).greaterThanOrEqualTo("born", Date(2500)).sort("age", Sort.DESCENDING).findAll()
        assertEquals(listOf("c", "a"), results.map { it.id })
        assertEquals("b", realm.where(Owner::class.java).equalTo("name", "BOB", Case.INSENSITIVE).findFirst()!!.id)
        assertEquals(listOf("a", "b"), realm.where(Owner::class.java).beginGroup().equalTo("id", "a").or().equalTo("id", "b").endGroup().sort("id").findAll().map { it.id })
        assertEquals(listOf("b"), realm.where(Owner::class.java).notEqualTo("id", "a").lessThanOrEqualTo("born", Date(3500)).findAll().map { it.id })
        assertEquals(1, realm.where(Owner::class.java).equalTo("age", 40).count())

        realm.executeTransaction { it.copyToRealmOrUpdate(Owner().apply { id = "a"; name = "Anna"; age = 31 }) }
        assertEquals(3, realm.where(Owner::class.java).count())
        assertEquals("Anna", realm.where(Owner::class.java).equalTo("id", "a").findFirst()!!.name)
        // live results follow the write: "a" lost its date
        assertEquals(listOf("c"), results.map { it.id })
        try {
            realm.executeTransaction { it.copyToRealm(Owner().apply { id = "a" }) }
            fail()
        } catch (expected: RealmException) {
        }
        assertEquals("Anna", realm.where(Owner::class.java).equalTo("id", "a").findFirst()!!.name)
        realm.close()
    }

    @Test
    fun listsLinksDeletesAndRollback() {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        val owner = realm.copyToRealm(Owner().apply { id = "o"; tags.add("x") })
        owner.pets.add(Pet().apply { name = "rex"; born = Date(1000) })
        owner.pets.add(Pet().apply { name = "tom"; born = Date(2000) })
        realm.commitTransaction()
        assertEquals(2, realm.where(Pet::class.java).count())
        assertSame(owner.pets[0], realm.where(Pet::class.java).equalTo("name", "rex").findFirst())
        assertEquals("o", realm.where(Owner::class.java).equalTo("pets.name", "tom").findFirst()!!.id)
        assertEquals(1, owner.pets.where().lessThanOrEqualTo("born", Date(1500)).count())

        val rex = owner.pets.first()
        realm.executeTransaction { rex.deleteFromRealm() }
        assertFalse(rex.isValid)
        assertEquals(listOf("tom"), owner.pets.map { it.name })

        realm.beginTransaction()
        owner.name = "changed"
        realm.delete(Pet::class.java)
        realm.cancelTransaction()
        assertNull(owner.name)
        assertEquals(1, realm.where(Pet::class.java).count())

        try {
            realm.executeTransaction { throw IllegalStateException("boom") }
        } catch (expected: IllegalStateException) {
        }
        assertFalse(realm.isInTransaction)
        val copy = realm.copyFromRealm(owner)
        assertEquals(1, copy.pets.size)
        try {
            // the copy is unmanaged: deleting it fails
            realm.executeTransaction { copy.pets.first().deleteFromRealm() }
            fail()
        } catch (expected: IllegalArgumentException) {
        }
        realm.close()
    }

    @Test
    fun flowsFollowCommits() = runBlocking {
        val realm = Realm.getDefaultInstance()
        val results = realm.where(Owner::class.java).findAll()
        val sizes = async(Dispatchers.Default) { results.asFlow().take(2).toList().map { it.size } }
        delay(200)
        realm.executeTransaction { it.copyToRealm(Owner().apply { id = "z" }) }
        assertEquals(listOf(1, 1), sizes.await())
        assertSame(realm, Realm.getDefaultInstance())
        realm.close()
        realm.close()
    }

    @Test
    fun migrationRunsOnOlderStore() {
        val name = "m" + System.nanoTime()
        Realm.getInstance(RealmConfiguration.Builder().name(name).schemaVersion(1).build()).close()
        var ran = 0L
        val newer = RealmConfiguration.Builder().name(name).schemaVersion(3).migration { dynamicRealm, old, _ ->
            ran = old
            dynamicRealm.schema.create("Onboarding").addField("count", Int::class.javaPrimitiveType!!)
            dynamicRealm.createObject("Onboarding").setInt("count", 2)
        }.build()
        val realm = Realm.getInstance(newer)
        assertEquals(1L, ran)
        assertTrue(realm.where(Owner::class.java).findAll().isEmpty())
        realm.close()
    }
}
