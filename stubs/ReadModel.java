// Does the host's part: reads each zipped model named on the command line and prints its instances.
import fr.evranix.poseidon.DefaultPoseidonReader;

import java.io.File;

public class ReadModel
{
  public static void main(final String[] args) throws Exception
  {
    for (final String name : args)
    {
      // The instance for a metaclass is the metaclass's name.
      for (final Object instance : new DefaultPoseidonReader().readModel(new File(name), metaclass -> metaclass))
      {
        System.out.println(instance);
      }
    }
  }
}
