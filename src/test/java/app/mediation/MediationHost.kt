package app.mediation

import android.util.SparseArray
import com.bykv.vk.openvk.api.proto.ValueSet
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction
import java.util.function.Function

/**
 * The mediation SDK's part, as the GDT adapter sees it: it picks the bidding mode, hands each ad an
 * event bridge, and keeps what the adapter reports.
 */
class MediationHost(private val clientBidding: Boolean = false) : MediationAdLoaderBaseFunction() {
    val loaded = ArrayList<Any>()
    val failures = ArrayList<Int>()
    /** Event codes (key -99999987) the ads sent through their bridges. */
    val events = ArrayList<Int>()

    override fun isClientBidding() = clientBidding

    override fun getGMBridge() = Function<SparseArray<Any>, Any?> { values ->
        (values.get(-99999987) as? Int)?.let { events.add(it) }
        null
    }

    override fun notifyAdSuccess(ad: Any, bridge: Function<SparseArray<Any>, Any>?) {
        loaded.add(ad)
    }

    override fun notifyAdSuccess(ads: List<*>) {
        loaded.addAll(ads.filterNotNull())
    }

    override fun notifyAdFailed(code: Int, message: String?) {
        failures.add(code)
    }

    /** The values of one call, keyed as the SDK keys them. */
    fun values(vararg pairs: Pair<Int, Any?>) = object : ValueSet {
        override fun <T> objectValue(key: Int, cls: Class<T>): T? = cls.cast(pairs.toMap()[key])
    }

    fun sparse(vararg pairs: Pair<Int, Any?>) = SparseArray<Any>().apply { pairs.forEach { put(it.first, it.second) } }
}
