// Stand-in for Minecraft's FluidState (intermediary class_3610): the fluid in a block position.
package net.minecraft;

import java.util.Map;

public class class_3610 extends class_2688<class_3611, class_3610> {
    public class_3610(class_3611 fluid, Map<class_2769<?>, Comparable<?>> entries) {
        super(fluid, entries);
    }

    public class_3611 method_15772() { return this.field_24739; }

    public boolean method_15771() { return this.field_24739.method_15793(this); }

    public class_2680 method_15759() { return this.field_24739.method_15790(this); }

    public boolean method_15767(class_6862<class_3611> tag) {
        return this.field_24739.method_40178().method_40220(tag);
    }

    @Override
    protected String ownerName() {
        return "Fluid{" + class_7923.field_41173.method_10221(this.field_24739) + "}";
    }
}
