// Stands in for the Pangle / GroMore mediation SDK, which is not served: the keyed values it hands an adapter.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    <T> T objectValue(int key, Class<T> cls);
}
