// Stand-in for MagicIndicator's FragmentContainerHelper (net.lucode.hackware.magicindicator),
// which no registry serves: drives attached indicators when the caller switches pages itself
// (no ViewPager).
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {

    private final List<MagicIndicator> magicIndicators = new ArrayList<>();

    public FragmentContainerHelper() {
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        magicIndicators.add(magicIndicator);
    }

    /**
     * Unlike the library's helper, a repeated index is not skipped and no scroll animation runs:
     * selection is simply forwarded.
     */
    public void handlePageSelected(int selectedIndex) {
        for (MagicIndicator magicIndicator : magicIndicators) {
            magicIndicator.onPageSelected(selectedIndex);
        }
    }
}
