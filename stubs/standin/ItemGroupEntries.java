// Host-only: a list-backed ItemGroup.Entries (class_1761.class_7704) that collects what is added to a group.
package standin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1799;

public class ItemGroupEntries implements class_1761.class_7704 {
    public final List<class_1799> stacks = new ArrayList<>();

    @Override
    public void method_45420(class_1799 stack) {
        stacks.add(stack);
    }
}
