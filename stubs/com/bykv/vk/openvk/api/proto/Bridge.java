// Stands in for the Pangle / GroMore mediation SDK, which is not served: the numbered-call interface between the SDK and an adapter.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int function, ValueSet values, Class<T> cls);

    ValueSet values();
}
