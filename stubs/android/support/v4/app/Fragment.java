// Stand-in for the old support-library Fragment type: ARouter's route compiler looks this type up
// when it classifies @Route classes; the app itself uses androidx fragments.
package android.support.v4.app;

public class Fragment {
}
