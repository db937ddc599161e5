package injectors;

/** What the onboarding screen's component is cast to before it injects the screen. */
public interface OnboardActivityInjector {
}
