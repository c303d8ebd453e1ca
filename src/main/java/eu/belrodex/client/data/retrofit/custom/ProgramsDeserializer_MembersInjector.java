/*
 * Fills the programsUtils field of an already constructed ProgramsDeserializer, the form of
 * injection used when an object is not built by the container. injectMembers must run before the
 * deserializer reads that field.
 */
package eu.belrodex.client.data.retrofit.custom;

import dagger.MembersInjector;

import eu.belrodex.client.data.pojos.programs.ProgramsUtils;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgramsDeserializer_MembersInjector implements MembersInjector<ProgramsDeserializer> {
  private final Provider<ProgramsUtils> programsUtilsProvider;

  public ProgramsDeserializer_MembersInjector(Provider<ProgramsUtils> programsUtilsProvider) {
    this.programsUtilsProvider = programsUtilsProvider;
  }

  public static MembersInjector<ProgramsDeserializer> create(
      Provider<ProgramsUtils> programsUtilsProvider) {
    return new ProgramsDeserializer_MembersInjector(programsUtilsProvider);
  }

  @Override
  public void injectMembers(ProgramsDeserializer instance) {
    // Resolves the provider once per call, so every injected instance gets whatever the provider's
    // scoping returns.
    injectProgramsUtils(instance, programsUtilsProvider.get());
  }

  public static void injectProgramsUtils(ProgramsDeserializer instance,
      ProgramsUtils programsUtils) {
    // Writes the field directly, so programsUtils must stay non-private or this assignment will
    // not compile.
    instance.programsUtils = programsUtils;
  }
}
