/*
 * Injects a ProgramsUtils into the programsUtils field of an existing ProgramsSerializer after
 * construction. The serializer's field stays unset until injectMembers or injectProgramsUtils has
 * been called on it.
 */
package eu.belrodex.client.data.retrofit.custom;

import dagger.MembersInjector;

import eu.belrodex.client.data.pojos.programs.ProgramsUtils;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgramsSerializer_MembersInjector implements MembersInjector<ProgramsSerializer> {
  private final Provider<ProgramsUtils> programsUtilsProvider;

  public ProgramsSerializer_MembersInjector(Provider<ProgramsUtils> programsUtilsProvider) {
    this.programsUtilsProvider = programsUtilsProvider;
  }

  public static MembersInjector<ProgramsSerializer> create(
      Provider<ProgramsUtils> programsUtilsProvider) {
    return new ProgramsSerializer_MembersInjector(programsUtilsProvider);
  }

  @Override
  public void injectMembers(ProgramsSerializer instance) {
    // Each call pulls a value from the provider, so injecting the same instance twice can replace
    // the field.
    injectProgramsUtils(instance, programsUtilsProvider.get());
  }

  public static void injectProgramsUtils(ProgramsSerializer instance,
      ProgramsUtils programsUtils) {
    // A direct field write, so the field's visibility must allow access from this package.
    instance.programsUtils = programsUtils;
  }
}
