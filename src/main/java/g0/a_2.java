/*
 * Container element that keeps child parser elements in a list and folds that list into equality,
 * hashing, cloning and string form alongside the superclass state.
 */
package g0;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Element that holds a list of child elements.
 */
public class a_2 extends androidx.constraintlayout.core.parser.a_2 {
  ArrayList<androidx.constraintlayout.core.parser.a_2> elements = new ArrayList<>();

  public a_2(char[] content) {
    super(content);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof a_2)) return false;
    a_2 array = (a_2) obj;
    if (!super.equals(obj)) return false;
    return this.elements.equals(array.elements);
  }

  @Override
  public a_2 clone() {
    // Deep copy: each child is cloned, passed to f with the new container and stored in a fresh
    // list, so the two objects share no children.
    a_2 clone = (a_2) super.clone();
    ArrayList<androidx.constraintlayout.core.parser.a_2> cloneElements = new ArrayList<>(elements.size());
    for (androidx.constraintlayout.core.parser.a_2 element : elements) {
      androidx.constraintlayout.core.parser.a_2 cl = element.clone();
      cl.f(clone);
      cloneElements.add(cl);
    }
    clone.elements = cloneElements;
    return clone;
  }

  @Override
  public int hashCode() {

    return Objects.hash(this.elements, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder content = new StringBuilder();
    for (androidx.constraintlayout.core.parser.a_2 element : elements) {
      // The separator goes only between children, so children printing x and y give the superclass
      // text followed by " = <x; y >".
      if (content.length() > 0) {
        content.append("; ");
      }
      content.append(element);
    }
    return super.toString() + " = <" + content + " >";
  }
}
