/*
 * Finds reflected fields on a class by type and modifier rules, and makes each accepted field
 * accessible before returning it. The public finders build or reuse a matcher and fill a result
 * list through collectMatching, which first gets the candidate fields (this class only, or its
 * superclass chain when the spec is recursive) and then keeps those the matcher accepts. The
 * foundFields list, the matcher and filterSpec are reused across calls, so each is cleared or
 * reset under a class-level lock before use. Single-field lookups return the first accepted field,
 * or null when none fits.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FieldFinder {
  private List<Field> foundFields;
  private FieldFinder.FieldMatcher matcher;
  private FieldSpec filterSpec;

  /**
   * Keeps candidate order, so the first accepted field is the one the single-field finders return.
   */
  private void collectMatching(Class c, FieldFinder.FieldMatcher filter, List<Field> accumulator) {
    Field[] fields = getFieldsForSpec(c, filter.getSpec());

    for (Field field : fields) {
      if (filter.matches(field)) {
        // Accessibility is granted before the field reaches the accumulator, so callers can read
        // or write private fields directly.
        field.setAccessible(true);
        accumulator.add(field);
      }
    }

  }

  /**
   * A null or non-recursive spec looks only at fields declared on clz itself, with no
   * superclasses.
   */
  private static Field[] getFieldsForSpec(Class clz, FieldSpec spec) {
    if (spec != null && spec.isRecursive()) {
      return getFieldsInHierarchy(clz, spec.isRecursive(), spec.getLimit(), null);
    } else {
      try {
        return clz.getDeclaredFields();
      } catch (Error unused) {
        return clz.getFields();
      }
    }
  }

  /**
   * The shared matcher is reset with the new spec under the FieldFinder.class lock, because
   * setSpec also resets its skip counter.
   */
  private void collectBySpec(Class c, FieldSpec filter, List<Field> accumulator) {
    synchronized (FieldFinder.class) {
      if (this.matcher == null) {
        this.matcher = new FieldFinder.FieldMatcher();
      }

      this.matcher.setSpec(filter);
      this.collectMatching(c, this.matcher, accumulator);
    }
  }

  /**
   * Reuses one FieldSpec whose target class is replaced on every call, so the lock must be held
   * until findFirstField has consumed it.
   */
  public final <T> Field findFieldOfType(Class cls, Class<T> expectedType) {
    synchronized (SdkUtils.class) {
      if (this.filterSpec == null) {
        this.filterSpec = new FieldSpec();
      }

      this.filterSpec.setTargetClass(expectedType);
      return this.findFirstField(cls, this.filterSpec);
    }
  }

  /**
   * Builds a new matcher on each call, so this path ignores spec rules such as modifiers and skip
   * counts.
   */
  public final Field findFieldByType(Class cls, String typeName) {
    Class lockClass = SdkUtils.class;
    // matches fields whose type name starts with the given prefix, ignoring case
    FieldFinder.FieldMatcher nameFetcher = new FieldFinder.FieldMatcher() {
      @Override
      public final boolean matches(Field field) {
        // For example, a prefix of "java.util" accepts fields of type java.util.List or
        // java.util.Map.
        return field.getType().getName().toLowerCase().startsWith(typeName.toLowerCase());
      }
    };
    synchronized (lockClass) {
      if (this.foundFields == null) {
        this.foundFields = new ArrayList();
      }

      // The shared list is cleared so matches from an earlier call do not leak into this result.
      this.foundFields.clear();
      this.collectMatching(cls, nameFetcher, this.foundFields);
      return this.foundFields.isEmpty() ? null : this.foundFields.get(0);
    }
  }

  public final Field findFirstField(Class cls, FieldSpec spec) {
    synchronized (SdkUtils.class) {
      if (this.foundFields == null) {
        this.foundFields = new ArrayList<Field>();
      }

      this.foundFields.clear();
      this.collectBySpec(cls, spec, this.foundFields);
      return this.foundFields.isEmpty() ? null : this.foundFields.get(0);
    }
  }

  /**
   * Returns a fresh list the caller owns, unlike the single-field finders, which reuse
   * foundFields.
   */
  public final List<Field> findFields(Class cls, FieldSpec spec) {
    List<Field> accumulator = new ArrayList<>();
    this.collectBySpec(cls, spec, accumulator);
    return accumulator;
  }

  public static FieldSpec.Builder newFilterSpecBuilder() {
    return new FieldSpec.Builder();
  }

  /**
   * Merges declared and public fields of the first accepted class, then optionally of its
   * ancestors. The depth argument limits how many superclasses are added: 0 stops at the class
   * itself, 1 adds only its direct parent, and a negative depth never equals level, so the whole
   * chain is walked.
   */
  public static Field[] getFieldsInHierarchy(Class clz, boolean recursive, int depth, List<String> blackList) {
    // climb to the first class accepted by the name list
    while (clz != null && !FieldArrayUtils.matchesClasses(clz, blackList)) {
      clz = clz.getSuperclass();
    }

    int level = 0;
    Field[] result = new Field[0];
    // When no class in the chain is accepted, the result is an empty array.
    if (clz != null) {
      Field[] declaredFields = new Field[0];
      Field[] publicFields = new Field[0];

      // Each reflective read is guarded on its own, so an Error from one class or kind of read
      // still leaves the other fields in the result.
      try {
        declaredFields = clz.getDeclaredFields();
      } catch (Error ignored) {
      }

      try {
        publicFields = clz.getFields();
      } catch (Error ignored) {
      }

      result = FieldArrayUtils.merge(declaredFields, publicFields);
      if (!recursive) {
        return result;
      }

      // level counts the superclasses merged so far and is compared with depth before each step.
      for (Class superClass = clz.getSuperclass(); superClass != null && level != depth; superClass = superClass.getSuperclass(), level++) {
        try {
          result = FieldArrayUtils.merge(result, superClass.getDeclaredFields());
        } catch (Error ignored) {
        }

        try {
          result = FieldArrayUtils.merge(result, superClass.getFields());
        } catch (Error ignored) {
        }
      }
    }

    return result;
  }

  /**
   * Decides whether a field fits the current spec. All required modifier bits must be present, no
   * excluded bit may be present, and the field's type must not be in the spec's class list. The
   * type must then equal the target class, or be assignable to it when the spec is not enabled.
   */
  class FieldMatcher {
    private FieldSpec spec;
    /**
     * Number of fitting fields still to skip, reloaded from the spec's depth on every setSpec.
     */
    private int remaining;

    private FieldMatcher() {
    }

    public final void setSpec(FieldSpec filter) {
      this.spec = filter;
      this.remaining = filter.getDepth();
    }

    public boolean matches(Field field) {
      // For example, if the required modifiers are static and final, a field that is only static
      // fails this test.
      if (this.spec != null && (field.getModifiers() & this.spec.getRequiredModifiers()) == this.spec.getRequiredModifiers()) {
        if ((field.getModifiers() & this.spec.getExcludedModifiers()) != 0) {
          return false;
        } else if (this.spec.getClasses().contains(field.getType())) {
          return false;
        } else {
          boolean fits;
          if (this.spec.isEnabled()) {
            fits = field.getType().equals(this.spec.getTargetClass());
          } else {
            fits = this.spec.getTargetClass().isAssignableFrom(field.getType());
          }

          // skips the first matches until the remaining count reaches zero
          if (fits) {
            // With remaining at 2, the first two fitting fields are skipped and the third is
            // accepted.
            if (this.remaining == 0) {
              return true;
            }

            --this.remaining;
          }

          return false;
        }
      } else {
        return false;
      }
    }

    public final FieldSpec getSpec() {
      return this.spec;
    }
  }
}
