// Stands in for the base classes of GroMore's GDT adapter (com.bytedance.msdk.adapter.gdt), not served:
// the slot a load is for: the network's slot id and its video option.
package com.bytedance.msdk.adapter.gdt.base.config;

public class MediationAdSlotValueSet {
    private final String adnId;
    private final Object gdtVideoOption;

    public MediationAdSlotValueSet(String adnId, Object gdtVideoOption) {
        this.adnId = adnId;
        this.gdtVideoOption = gdtVideoOption;
    }

    public String getADNId() {
        return adnId;
    }

    public Object getGdtVideoOption() {
        return gdtVideoOption;
    }
}
