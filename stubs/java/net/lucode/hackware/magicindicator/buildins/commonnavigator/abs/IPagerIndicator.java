// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the
// indicator a CommonNavigator draws under its titles (a View implementing this is shown there).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Empty in this stub; the library's interface declares scroll, selection and position-data
 * callbacks.
 */
public interface IPagerIndicator {
}
