/* Stand-in for percentsmoothhandler (the dependency of MagicProgressWidget), which no registry serves: a view
 * whose percent can be moved smoothly. */
package cn.dreamtobe.percentsmoothhandler;

public interface ISmoothTarget {
    float getPercent();

    void setPercent(float percent);
}
