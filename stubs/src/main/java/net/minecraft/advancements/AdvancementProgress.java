// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.advancements;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdvancementProgress {
    private final Set<String> criteria;
    private final Set<String> done = new LinkedHashSet<>();

    public AdvancementProgress(Set<String> criteria) { this.criteria = criteria; }

    /** False for an unknown or already granted criterion. */
    public boolean grantProgress(String criterion) { return criteria.contains(criterion) && done.add(criterion); }

    public boolean isDone() { return !criteria.isEmpty() && done.containsAll(criteria); }

    public Set<String> getCompletedCriteria() { return done; }
}
